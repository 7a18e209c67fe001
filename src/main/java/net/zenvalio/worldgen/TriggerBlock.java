/*
 * Registers a block and its block entity that, on its first server-side tick in the europa_ocean
 * dimension, grows a random piece of seafloor life at and around its own position and then goes
 * idle. The static fields register the block and an entity type under one shared id. m_142194_
 * creates a ThisBlockEntity for each placed block, and m_142354_ hands out the static tick, which
 * forwards to the instance tick. That tick draws random numbers to pick a structure, places blocks
 * at offsets from its position, and clears the active flag so that later ticks return at once.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.PlanetConfigs;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

import org.jetbrains.annotations.Nullable;

public class TriggerBlock extends BaseEntityBlock {
    /**
     * The block registration and the entity type registration both use this id.
     */
    static final String id = "trigger_block";

    protected TriggerBlock(Properties properties) {
        super(properties);
    }

    /**
     * The body is empty, but calling it from Java loads the class, which runs the static
     * registrations below.
     */
    public static void init() {}

    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> new TriggerBlock(
            BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(0.50F,0.50F)
                    .m_60918_(SoundType.f_56718_)
                    .m_60955_()));

    /**
     * The supplier calls THIS_BLOCK.get(), so the block must be resolvable by the time this type
     * is built.
     */
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES.register(
            id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, THIS_BLOCK.get()).m_58966_(null)
    );

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // The ticker is given out only for this block's own entity type, and any other type gets
        // null.
        return (type == THIS_ENTITY_TYPE.get()) ? ThisBlockEntity::tick : null;
    }

    public static class ThisBlockEntity extends BlockEntity {

        public ThisBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
            super(blockEntityType,blockPos,blockState);
        }

        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }

        /**
         * The cast holds because m_142354_ returns this method reference only when the type is
         * THIS_ENTITY_TYPE.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
            ((ThisBlockEntity) t).tick();
        }

        /**
         * Each new entity starts true. Every path through tick that gets past the side check
         * clears it, so decorating happens at most once per entity.
         */
        boolean active = true;

        // Decorates the surroundings once on the server, then stays inactive.
        void tick() {
            Level world = f_58857_;
            // The loops share i, so after a column loop it holds the column height, and the cap or
            // stem is placed at that height.
            int i = 0;
            if (world.f_46443_) { return; }
            if (active != true) { return; }
            // If the block at this position has already been replaced, the entity stops without
            // placing anything.
            if (world.m_8055_(this.m_58899_()).m_60734_() != THIS_BLOCK.get()) {
                active = false;
                return; }
            // Both draws happen before the dimension check, so they are taken even where nothing
            // is placed.
            int rare = world.f_46441_.nextInt(1000);
            int sel = world.f_46441_.nextInt(100);
            // Outside the dimension matching this key, nothing is placed and the flow drops to the
            // final deactivation.
            if (world.m_46472_() != PlanetConfigs.DimKey("agape:europa_ocean")) {}
            else {
                // rare takes values 0 to 999, so 986 to 999 pass, which is 14 in 1000, or 1.4%.
                if (rare > 985) {
                    // Rare: a tall stalk topped by a squid jelly cap with lowered rim
                    for ( ; i < (world.f_46441_.nextInt(12)+8); i++) {
                        // The loop bound is drawn again at each check from 8 to 19, so the stalk
                        // is 8 to 19 blocks tall, starting at the entity's own position.
                        world.m_46597_(this.m_58899_().m_142082_(0, (i), 0), EuropaLife.EUROPA_STALK.get().m_49966_());
                    }
                    for (int x = -3;x<4;x++) {
                        for (int z = -3;z<4;z++) {
                            // For a stalk of height 10, the ring on the 7x7 border sits at y 9,
                            // beside the top stalk block, and the inner 5x5 sits at y 10, one
                            // level higher.
                            if (x == -3 || x == 3 || z == -3 || z == 3) { world.m_46597_(this.m_58899_().m_142082_(x, (i-1), z), EuropaSquidJellyBlock.THIS_BLOCK.get().m_49966_());}
                            else { world.m_46597_(this.m_58899_().m_142082_(x, (i), z), EuropaSquidJellyBlock.THIS_BLOCK.get().m_49966_()); }
                        }
                    }
                } else {
                    // sel is drawn again here from 0 to 10. Cases 0 to 2 get 3/11 of the outcomes,
                    // case 3 gets 1/11, cases 4 to 5 get 2/11, case 6 gets 1/11, and the default
                    // gets 4/11.
                    sel = world.f_46441_.nextInt(11);
                switch (sel) {
                    case 0:
                    case 1:
                    case 2:
                        // The bound is 1 to 12 and is redrawn at each check, so at least one weed
                        // block is placed, because 0 < 1 always holds, and i ends between 1 and
                        // 12.
                        for ( ; i < (world.f_46441_.nextInt(12)+1); i++) {
                            world.m_46597_(this.m_58899_().m_142082_(0, (i), 0), EuropaKelp.FIRE_WEED.get().m_49966_());
                        }
                        world.m_46597_(this.m_58899_().m_142082_(0, (i), 0),EuropaKelpStem.FIRE_WEED_STEM.get().m_49966_());
                        break;
                    case 3:
                        world.m_46597_(this.m_58899_(),EuropaLife.EUROPA_GEMCORAL.get().m_49966_());
                        // The bound is redrawn from 4 to 11 at each check, so there are 4 to 11
                        // attempts. An attempt still counts when its spot fails the test.
                        for ( ; i < (world.f_46441_.nextInt(8)+4); i++) {
                            // The offsets range from -7 to 6, so the spread is not symmetric
                            // around the origin.
                            int dx = world.f_46441_.nextInt(14)-7;
                            int dz = world.f_46441_.nextInt(14)-7;
                            Block here = world.m_8055_(this.m_58899_().m_142082_(dx, 0, dz)).m_60734_();
                            Block below = world.m_8055_(this.m_58899_().m_142082_(dx, -1, dz)).m_60734_();
                            // A spot is used only if it holds Blocks.f_49990_ with sediment
                            // directly beneath it.
                            if (here == Blocks.f_49990_ && below == AgapeSpaceMod.EUROPA_SEDIMENT.get()) {
                                world.m_46597_(this.m_58899_().m_142082_(dx, 0, dz),EuropaLife.EUROPA_GEMCORAL.get().m_49966_());
                            }
                        }
                        break;
                    case 4:
                    case 5:
                        world.m_46597_(this.m_58899_(),EuropaLife.EUROPA_CORAL.get().m_49966_());
                        for ( ; i < (world.f_46441_.nextInt(8)+4); i++) {
                            int dx = world.f_46441_.nextInt(14)-7;
                            int dz = world.f_46441_.nextInt(14)-7;
                            Block here = world.m_8055_(this.m_58899_().m_142082_(dx, 0, dz)).m_60734_();
                            Block below = world.m_8055_(this.m_58899_().m_142082_(dx, -1, dz)).m_60734_();
                            if (here == Blocks.f_49990_ && below == AgapeSpaceMod.EUROPA_SEDIMENT.get()) {
                                world.m_46597_(this.m_58899_().m_142082_(dx, 0, dz),EuropaLife.EUROPA_CORAL.get().m_49966_());
                            }
                        }
                        break;
                    case 6:
                        // Replacing the entity's own cell with Blocks.f_49990_ makes the position
                        // test at the top of tick fail from then on.
                        world.m_46597_(this.m_58899_(), Blocks.f_49990_.m_49966_());
                        // This case makes 12 to 31 attempts, with the bound redrawn at each check.
                        for ( ; i < (world.f_46441_.nextInt(20)+12); i++) {
                            int dx = world.f_46441_.nextInt(14)-7;
                            int dz = world.f_46441_.nextInt(14)-7;
                            Block here = world.m_8055_(this.m_58899_().m_142082_(dx, 0, dz)).m_60734_();
                            Block below = world.m_8055_(this.m_58899_().m_142082_(dx, -1, dz)).m_60734_();
                            if (here == Blocks.f_49990_ && below == AgapeSpaceMod.EUROPA_SEDIMENT.get()) {
                                // For a matching spot, it is an even chance whether the sediment
                                // beneath is replaced or a weed column with a stem on top grows
                                // there.
                                if (world.f_46441_.nextInt(2) == 0) {
                                world.m_46597_(this.m_58899_().m_142082_(dx, -1, dz), Blocks.f_50450_.m_49966_()); } else {
                                    int j;
                                    for (j = 0; j < (world.f_46441_.nextInt(12)+1); j++) {
                                        world.m_46597_(this.m_58899_().m_142082_(dx, (j), dz), EuropaKelp.FIRE_WEED.get().m_49966_());
                                    }
                                    world.m_46597_(this.m_58899_().m_142082_(dx, (j), dz),EuropaKelpStem.FIRE_WEED_STEM.get().m_49966_());
                                }
                            }
                        }
                        break;
                    default:
                        // Short stalk with random side branches, capped with coral
                        for ( ; i < (world.f_46441_.nextInt(4)+1); i++) {
                            world.m_46597_(this.m_58899_().m_142082_(0, (i), 0), EuropaLife.EUROPA_STALK.get().m_49966_());
                            if (i > 0) {
                                // Four of the eight outcomes add a branch to one side at the
                                // current height, and the other four add none.
                                switch (world.f_46441_.nextInt(8)) {
                                    case 0:
                                        world.m_46597_(this.m_58899_().m_142082_(1, (i), 0), EuropaLife.EUROPA_STALK.get().m_49966_());
                                        break;
                                    case 1:
                                        world.m_46597_(this.m_58899_().m_142082_(-1, (i), 0), EuropaLife.EUROPA_STALK.get().m_49966_());
                                        break;
                                    case 2:
                                        world.m_46597_(this.m_58899_().m_142082_(0, (i), 1), EuropaLife.EUROPA_STALK.get().m_49966_());
                                        break;
                                    case 3:
                                        world.m_46597_(this.m_58899_().m_142082_(0, (i), -1), EuropaLife.EUROPA_STALK.get().m_49966_());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        world.m_46597_(this.m_58899_().m_142082_(0, (i), 0),EuropaLife.EUROPA_CORAL.get().m_49966_());
                        break;
                }
                }
            }
            // Reached on every path that placed blocks and also on the wrong-dimension path, so
            // the entity runs its decoration at most once.
            active = false;
        }
    }
}
