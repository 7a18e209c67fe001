/*
 * Defines a duct block whose SEGMENT value depends on how many of its six axis neighbours are also
 * duct blocks, plus an interaction that moves the player. The placement handler m_5573_ computes
 * the new block's own state and calls checkBlockState on each neighbour, so the neighbours' shapes
 * are updated to count the new position. The interaction handler m_6227_ either follows a
 * TRANSPORT_CORE_COLUMN vertically to switch between a planet level and its subsurface level
 * through RocketShip.DimensionTeleport, or, on an endcap, walks the connected duct to its far end
 * and moves the player beside it. The NBR table and the boolean flags share one neighbour order:
 * R, L, F, N, U, D.
 */
package net.zenvalio;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

import net.zenvalio.vehicles.RocketShip;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

public class TransportDuct extends Block {
	
    private static final String id = "transport_duct";    
    /**
     * Shape selector with range 0 to 4. 0 joins F and N (z axis), 1 joins L and R (x axis) and 2
     * joins U and D (y axis). 3 is the fallback for no neighbours, junctions and bends, and 4
     * marks an endcap with one neighbour.
     */
    public static IntegerProperty SEGMENT = IntegerProperty.m_61631_("seg", 0, 4);

    /**
     * Registered under id; every neighbour test in this class compares a block against
     * THIS_BLOCK.get() by identity.
     */
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id,
        ()->new TransportDuct(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60913_(0.4F, 0.4F)
        .m_60918_(SoundType.f_154663_)));
    
    /**
     * Item form registered under the same id in AgapeSpaceMod.ZENVALIO_TAB; its supplier calls
     * THIS_BLOCK.get(), so it relies on the block entry when the item is created.
     */
    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register( id,
        ()->new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    /**
     * Empty body; calling it loads the class, which runs the static registrations above.
     */
    public static void init() {
    }

    public TransportDuct(BlockBehaviour.Properties props) {
        super(props); 
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        // Adds SEGMENT to this block's states; it is the only property the shape logic sets.
        b.m_61104_(SEGMENT);
    } 

    public BlockState m_5573_(BlockPlaceContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();

        // Each flag is true when the block one step away is this duct block: R/L are +x/-x, F/N
        // are +z/-z and U/D are +y/-y.
        boolean R = level.m_8055_(pos.m_142082_(1, 0, 0)).m_60734_() == THIS_BLOCK.get();
        boolean L = level.m_8055_(pos.m_142082_(-1, 0, 0)).m_60734_() == THIS_BLOCK.get();
        boolean F = level.m_8055_(pos.m_142082_(0, 0, 1)).m_60734_() == THIS_BLOCK.get();
        boolean N = level.m_8055_(pos.m_142082_(0, 0, -1)).m_60734_() == THIS_BLOCK.get();
        boolean U = level.m_8055_(pos.m_142082_(0, 1, 0)).m_60734_() == THIS_BLOCK.get();
        boolean D = level.m_8055_(pos.m_142082_(0, -1, 0)).m_60734_() == THIS_BLOCK.get();

        int nbr=0;
        if (R) nbr++;
        if (L) nbr++;
        if (F) nbr++;
        if (N) nbr++;
        if (U) nbr++;
        if (D) nbr++;

        //call checks on each of the nbrs

        checkBlockState(level, pos.m_142082_(1, 0, 0), new boolean[] {false,true,false,false,false,false});
        // Each neighbour is told which of its own sides faces pos. The +x neighbour above gets
        // from[1] (its L side), this -x one gets from[0] (its R side), and so on, so each
        // neighbour counts pos as a duct whether or not pos holds one yet.
        checkBlockState(level, pos.m_142082_(-1,0,0), new boolean[] {true,false,false,false,false,false});
        checkBlockState(level, pos.m_142082_(0,0,1), new boolean[] {false,false,false,true,false,false});
        checkBlockState(level, pos.m_142082_(0,0,-1), new boolean[] {false,false,true,false,false,false});

        checkBlockState(level, pos.m_142082_(0,1,0), new boolean[] {false,false,false,false,false,true});
        checkBlockState(level, pos.m_142082_(0,-1,0), new boolean[] {false,false,false,false,true,false});

        // Isolated ducts and junctions share segment 3. For example, ducts at R, L and U give nbr
        // 3 and segment 3, and a duct with no neighbours also gets 3, not the endcap.
        if (nbr>2 || nbr==0)
            return m_49966_().m_61124_(SEGMENT, 3);

        if (nbr == 1) return m_49966_().m_61124_(SEGMENT, 4);
        //4 = endcap
        
        if (nbr==2) {
            // With exactly two neighbours at most one opposite pair can hold, so the order of
            // these tests does not matter. A bend such as R and U fails all three and falls to
            // segment 3.
            if (L && R) return m_49966_().m_61124_(SEGMENT, 1); //L re
            if (F && N) return m_49966_().m_61124_(SEGMENT, 0); //F re
            if (U && D) return m_49966_().m_61124_(SEGMENT, 2); //U re
            return m_49966_().m_61124_(SEGMENT, 3);
        }
        return m_49966_().m_61124_(SEGMENT, 3);
    }

    /**
     * Endcap state built from the given body's default state, whatever its neighbours are.
     */
    public static BlockState getEndcapState(TransportDuct body) {
        return body.m_49966_().m_61124_(SEGMENT, 4);
    }

    /**
     * Recomputes the SEGMENT of the duct at pos with the same rules as m_5573_ and writes it back,
     * doing nothing if pos is not a duct. from needs six entries in R, L, F, N, U, D order, and a
     * true entry counts that side as connected without reading the world.
     */
    public static void checkBlockState(Level l, BlockPos pos, boolean[] from) {
        if (l.m_8055_(pos).m_60734_() != THIS_BLOCK.get()) return;

        // Example: the +x neighbour of a new block gets from[1] true. If nothing else touches it,
        // only L is true, nbr is 1 and it becomes an endcap (4).
        boolean R = from[0] || l.m_8055_(pos.m_142082_(1, 0, 0)).m_60734_() == THIS_BLOCK.get();
        boolean L = from[1] || l.m_8055_(pos.m_142082_(-1, 0, 0)).m_60734_() == THIS_BLOCK.get();
        boolean F = from[2] || l.m_8055_(pos.m_142082_(0, 0, 1)).m_60734_() == THIS_BLOCK.get();
        boolean N = from[3] || l.m_8055_(pos.m_142082_(0, 0, -1)).m_60734_() == THIS_BLOCK.get();
        boolean U = from[4] || l.m_8055_(pos.m_142082_(0, 1, 0)).m_60734_() == THIS_BLOCK.get();
        boolean D = from[5] || l.m_8055_(pos.m_142082_(0, -1, 0)).m_60734_() == THIS_BLOCK.get();

        int nbr=0;
        if (R) nbr++;
        if (L) nbr++;
        if (F) nbr++;
        if (N) nbr++;
        if (D) nbr++;
        if (U) nbr++;
        
        BlockState to = null;
        if (nbr>2 || nbr==0) {
            to = THIS_BLOCK.get().m_49966_().m_61124_(SEGMENT, 3);
        } else {
            if (nbr==1) {
                to = THIS_BLOCK.get().m_49966_().m_61124_(SEGMENT, 4);
            } else {
                if (nbr==2) {
                    to = THIS_BLOCK.get().m_49966_().m_61124_(SEGMENT, 3);
                    if (L && R) {
                        to = THIS_BLOCK.get().m_49966_().m_61124_(SEGMENT, 1);
                    }
                    if (F && N) {
                        to = THIS_BLOCK.get().m_49966_().m_61124_(SEGMENT, 0);
                    }
                    if (U && D) {
                        to = THIS_BLOCK.get().m_49966_().m_61124_(SEGMENT, 2);
                    }
                } else {
                    to = THIS_BLOCK.get().m_49966_().m_61124_(SEGMENT, 3);
                }
            }
        }
        // Flag 2 sends the state to clients without notifying neighbours, so this update never
        // cascades further along the duct.
        if (to != null)
            l.m_7731_(pos, to, 2);
    }

    /**
     * MODEL for every state.
     */
    public RenderShape m_7514_(BlockState p_49232_) {
        return RenderShape.MODEL;
    }

    /**
     * Six neighbour offsets stored as x, y, z triples in the flags' R, L, F, N, U, D order; the
     * walk below reads three entries at a time.
     */
    static int[] NBR = {
        1, 0, 0,
        -1, 0, 0,
        0,0,1,
        0,0,-1,
        0,1,0,
        0,-1,0
    };

    /**
     * Returns SUCCESS without acting when level.f_46443_ is true. Otherwise a core column below
     * takes priority over one above. A broken column returns early. A level missing from the
     * planet tables, or a column running to y 0 or y 128, falls through to the duct walk.
     */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (!level.f_46443_) {
            Block bunder = level.m_8055_(pos.m_142082_(0, -1, 0)).m_60734_();
            Block babove = level.m_8055_(pos.m_142082_(0, 1, 0)).m_60734_();

            if (bunder == AgapeSpaceMod.TRANSPORT_CORE_COLUMN.get()) {  //block under is a core column: go down to the subsurface dim
                PlanetConfigs.PlanetDef thisp = PlanetConfigs.planet_id_map.get(level.m_46472_());
                // A level missing from planet_id_map, or an empty subsurface_dim, means no level
                // below it, so the core column does nothing.
                if (thisp != null && thisp.subsurface_dim.length() > 0) {
                    //follow the column down to bedrock
                    BlockPos bc = pos.m_142082_(0, 0, 0);
                    // Starts one block below pos. Each step links on Blocks.f_50752_ below y 16
                    // (for example at y 15), continues through another core column, or returns on
                    // anything else, so the column must be unbroken down to the link block.
                    while (bc.m_123342_()>0) {
                        bc = bc.m_142082_(0,-1,0);
                        Block thisb = level.m_8055_(bc).m_60734_();
                        if (thisb == Blocks.f_50752_ && bc.m_123342_() < 16) {  //link!!
                            // The player arrives in the subsurface level at y 114 under pos's x
                            // and z, and the writes that follow settle them at y 115, centred on
                            // the block.
                            RocketShip.DimensionTeleport(thisp.subsurface_dim, 
                                player, pos.m_123341_(), 114, pos.m_123343_(),true);
                            //build hole in roof, reset player pos from guess
                            player.f_19853_.m_7731_(new BlockPos(pos.m_123341_(), 116, pos.m_123343_()), Blocks.f_50016_.m_49966_(), 0);
                            player.f_19853_.m_7731_(new BlockPos(pos.m_123341_(), 115, pos.m_123343_()), Blocks.f_50016_.m_49966_(), 0);
                            player.m_6021_(pos.m_123341_()+0.5, 115, pos.m_123343_()+0.5);
                            //build up the duct to 126
                            BlockPos buildPos = new BlockPos(pos.m_123341_(), 117, pos.m_123343_());
                            player.f_19853_.m_7731_(buildPos, THIS_BLOCK.get().m_49966_(), 0); //begin at 117
                            // Increments before writing, so core columns fill y 118 to 126, nine
                            // blocks above the duct at 117; this gives the upward branch a column
                            // to follow back.
                            while (buildPos.m_123342_()<126) {
                                buildPos = buildPos.m_142082_(0,1,0);
                                player.f_19853_.m_7731_(buildPos, AgapeSpaceMod.TRANSPORT_CORE_COLUMN.get().m_49966_(), 0);
                            }

                            return InteractionResult.SUCCESS;
                        } 
                        if (thisb != AgapeSpaceMod.TRANSPORT_CORE_COLUMN.get()) return InteractionResult.SUCCESS;
                    }
                }
            } else if (babove == AgapeSpaceMod.TRANSPORT_CORE_COLUMN.get()) {  //block above is a core column: go back up to the surface planet
                // Looks for the planet whose subsurface_dim key equals this level's key. Planets
                // with an empty subsurface_dim are skipped before DimKey is called.
                for (int i=0; i<PlanetConfigs.planet_id_list.size(); i++) {
                    PlanetConfigs.PlanetDef ot = PlanetConfigs.planet_id_map.get(PlanetConfigs.planet_id_list.get(i));
                    if (ot.subsurface_dim.length() > 0) {
                        if (PlanetConfigs.DimKey(ot.subsurface_dim) == level.m_46472_()) {
                            //we found the subsurface.  follow the column up to bedrock
                            BlockPos bc = pos.m_142082_(0, 0, 0);
                            // Mirror of the downward walk: the link block must sit above y 72,
                            // every block between pos and it must be a core column, and the search
                            // stops below y 128.
                            while (bc.m_123342_()<128) {
                                bc = bc.m_142082_(0,1,0);
                                Block thisb = level.m_8055_(bc).m_60734_();
                                if (thisb == Blocks.f_50752_ && bc.m_123342_() > 72) {  //link!!
                                    RocketShip.DimensionTeleport(ot.dim_id_path,player, pos.m_123341_(), 128, pos.m_123343_(),false);
                                    //search down for the ground
                                    BlockPos searchp = new BlockPos(pos.m_123341_(), 125, pos.m_123343_());
                                    // The first height checked is 124, because the step comes
                                    // before the read. f_50016_ and f_50626_ are passed over, and
                                    // the player lands one block above the first other block,
                                    // centred on x and z.
                                    while (searchp.m_123342_() > 0) {
                                        searchp = searchp.m_142082_(0,-1,0);
                                        Block sb = player.f_19853_.m_8055_(searchp).m_60734_();
                                        if (sb == Blocks.f_50016_ || sb == Blocks.f_50626_) continue;
                                        player.m_6021_(searchp.m_123341_()+.5f, searchp.m_123342_()+1, searchp.m_123343_()+.5f);
                                        return InteractionResult.SUCCESS;
                                    }
                                    return InteractionResult.SUCCESS;
                                }
                                if (thisb != AgapeSpaceMod.TRANSPORT_CORE_COLUMN.get()) return InteractionResult.SUCCESS;
                            }
                        }
                    }
                }
                
            }


            //only endcaps start a walk along the duct
            if (state.m_61143_(SEGMENT) != 4)
                return InteractionResult.SUCCESS;

            //walk randomly along connected duct blocks until reaching the far end,
            //then put the player in an empty spot next to it

            Random rnd = new Random();
            // Each duct position goes into checked as soon as it is seen, so the walk never
            // revisits a block, and branches not taken at a junction are excluded from later
            // steps.
            HashSet<BlockPos> checked = new HashSet<>();
            checked.add(pos);
            BlockPos cur = pos;

            // At most 255 steps; a longer duct ends the loop without moving the player and reaches
            // the final SUCCESS return.
            for (int i=0; i<255; i++) {
                LinkedList<BlockPos> avail = new LinkedList<>();
                for (int n=0; n<NBR.length; n += 3) {
                    BlockPos np = cur.m_142082_(NBR[n+0], NBR[n+1], NBR[n+2]);
                    if (!checked.contains(np) && level.m_8055_(np).m_60734_() == THIS_BLOCK.get()) {
                        avail.add(np);
                        checked.add(np);
                    }
                }

                // No unvisited duct around cur means cur is the far end. In a straight run of five
                // ducts starting at this endcap, each step has one choice, and cur reaches the
                // fifth block after four steps.
                if (avail.size() == 0) {
                    //found end. we're it

                    for (int n=0; n<NBR.length; n += 3) {
                        BlockPos np = cur.m_142082_(NBR[n+0], NBR[n+1], NBR[n+2]);

                        // Tries the six NBR offsets in order and uses only the first for which
                        // m_46859_ is true. If none is, the player stays put but SUCCESS is still
                        // returned.
                        if (level.m_46859_(np)) {
                            level.m_5594_(null, player.m_142538_(), SoundEvents.f_11757_, SoundSource.BLOCKS, 1.0f, 1.0f);
                            player.m_6021_(np.m_123341_()+0.5, np.m_123342_(), np.m_123343_()+0.5);
                            break;
                        }
                    }

                    return InteractionResult.SUCCESS;
                } else {
                    // Random pick among the unvisited neighbours. The branches not chosen stay in
                    // checked, so the walk can end at a dead branch rather than at the longest
                    // run.
                    cur = avail.get(rnd.nextInt(avail.size()));
                }
            }
        }

        return InteractionResult.SUCCESS;
    }

}
