/*
 * Runs a powered life-support block that floods the room around it, decides whether that room is
 * sealed, and gives the living entities inside a breathable effect. The block entity gathers
 * oxygen into oxygen_stored[0], which is capped by oxygen_stored[1]. It draws from neighbouring
 * fluid handlers, its internal tank, FluidContainer neighbours and oxygen items in slot 0, and it
 * passes oxygen on to a chargeable item in slot 1. Once per 51-tick cycle it pays energy and
 * oxygen to run the flood fill and apply the effects. Results reach the menu through
 * DISPLAY_VALUES and propertyDelegate, and reach the world through the ENGAGED and SEALED
 * block-state properties.
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.FieldBlock;
import net.zenvalio.FluidContainer;
import net.zenvalio.MachineBlockEntity;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.TechConfig;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.effects.HappyStatusEffect;
import net.zenvalio.forge.AgapeSpaceModForge;
import net.zenvalio.forge.ForgeEnergy;
import net.zenvalio.forge.PulseEnergy;
import net.zenvalio.forge.screens.LifeSupportMenu;
import net.zenvalio.items.RechargeItem;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LifeSupportBlock extends BaseEntityBlock {
    /**
     * Problem codes written to DISPLAY_VALUES[5], both by the main cycle in tick and by
     * UpdateDisplay, so the menu can show why the machine is idle.
     */
    public final static int PROBLEM_NONE = 0;
    public final static int PROBLEM_POWER = 1;
    public final static int PROBLEM_OXYGEN = 2;
    public final static int PROBLEM_SEAL = 3;

    /**
     * The constructor sets both flags false by default. UpdateStates rewrites them whenever the
     * tracked values change.
     */
    public static BooleanProperty ENGAGED = BooleanProperty.m_61465_("engaged");
    public static BooleanProperty SEALED = BooleanProperty.m_61465_("sealed");

    /**
     * Filter for the entity query in tick. Only LivingEntity instances pass, which is what makes
     * the later cast to LivingEntity hold.
     */
    public static Predicate<Entity> isVulnerable() {
        return p -> p instanceof LivingEntity;
    }

    public static final String id = "life_support";
    /**
     * The item and block-entity suppliers below call THIS_BLOCK.get() inside their lambdas, so
     * they rely on this block being registered under the same id.
     */
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> new LifeSupportBlock(
            Block.Properties.m_60939_(Material.f_76279_).m_60913_(0.5F, 0.5F).m_60918_(SoundType.f_154663_)));
    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id,
            () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES
            .register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, THIS_BLOCK.get())
                    .m_58966_(null));

    /**
     * Empty on purpose: calling any static method initialises the class, which runs the static
     * registrations above.
     */
    public static void init() {
    }

    /**
     * The second call builds on the state returned by the first, so the default state has both
     * ENGAGED and SEALED false.
     */
    public LifeSupportBlock(Properties settings) {
        super(settings);
        m_49959_(this.m_49966_().m_61124_(ENGAGED, false));
        m_49959_(this.m_49966_().m_61124_(SEALED, false));
    }

    /**
     * Both properties must be listed here before the constructor or UpdateStates can set them on a
     * state.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ENGAGED);
        builder.m_61104_(SEALED);
    };

    /**
     * Overrides the inherited render shape so the block is drawn with its model.
     */
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    /**
     * Only when level.f_46443_ is false does it open the menu, casting the player to ServerPlayer.
     * The block entity at blockPos must be a MenuProvider, which ThisBlockEntity is. The position
     * goes into the extra-data buffer for the client menu. SUCCESS is returned on both sides.
     */
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player,
            InteractionHand interactionHand, BlockHitResult blockHitResult) {

        if (!level.f_46443_) {
            MenuRegistry.openExtendedMenu((ServerPlayer) player, (MenuProvider) level.m_7702_(blockPos),
                    (packetBuffer) -> {
                        packetBuffer.m_130064_(blockPos);
                    });
        }
        return InteractionResult.SUCCESS;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state,
            BlockEntityType<T> type) {
        // Gives a ticker only for this block's entity type; the static tick casts the entity and
        // runs its instance tick.
        return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
    }// getTicker

    /**
     * Holds the energy store, the oxygen store, the internal fluid tank and two item slots. It is
     * driven entirely by tick and exposes its oxygen to other machines through the FluidContainer
     * and IFluidHandler methods.
     */
    public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider, FluidContainer,
            IFluidHandler {

        int max_energy = 2000;
        public int max_receive = 100;
        ForgeEnergy energyStorage = new ForgeEnergy(this, max_energy, 0, max_receive);
        /**
         * Lazy wrapper handed out for the energy capability; it is invalidated in invalidateCaps.
         */
        LazyOptional<ForgeEnergy> fe = LazyOptional.of(() -> energyStorage);
        /**
         * A 2000-unit buffer that accepts only fluids in the OXYGEN tag. Every fifth counter
         * value, tick drains it into oxygen_stored as far as headroom allows.
         */
        FluidTank tank = new FluidTank(2000, fluid -> {
            return ForgeRegistries.FLUIDS.tags().getTag(OXYGEN).contains(fluid.getFluid());
        });
        private final LazyOptional<IFluidTank> FLUID_TANK_CAPABILITY = LazyOptional.of(() -> tank);

        /**
         * Sixteen slots shared with the menu. Index 0 holds energy, 1 max energy, 2 oxygen, 3 the
         * oxygen cap, 4 the charged item's level and 5 the problem code. Any index outside 0..15
         * passed to the delegate throws.
         */
        private int[] DISPLAY_VALUES = new int[16];
        public final DelegateData propertyDelegate = new DelegateData() {
            public int m_6413_(int index) {
                return DISPLAY_VALUES[index];
            };

            public void m_8050_(int index, int value) {
                DISPLAY_VALUES[index] = value;
            }
        };

        @Override
        @NotNull
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // The fluid capability returns the internal tank, not this IFluidHandler. The side
            // argument is ignored for both capabilities served here.
            if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
                return FLUID_TANK_CAPABILITY.cast();
            } else if (cap == CapabilityEnergy.ENERGY) {
                return fe.cast();
            }
            return super.getCapability(cap, side);
        }

        @Override
        public void invalidateCaps() {
            // Invalidating both holders stops neighbours from keeping references to the energy
            // store or tank after the caps are dropped.
            super.invalidateCaps();
            fe.invalidate();
            FLUID_TANK_CAPABILITY.invalidate();
        }

        /**
         * Result of the last flood fill. It is saved and loaded, and tick reads it to decide
         * between applying effects and reporting PROBLEM_SEAL.
         */
        private boolean isSealed = false;
        /**
         * Positions reached by the last flood fill. Entities get effects only when their block
         * position is in this set.
         */
        HashSet<BlockPos> airblocks = new HashSet<>();
        /**
         * Runs 0..50 and then resets, so the main cycle fires every 51 ticks. The %5 checks fire
         * at 0, 5, …, 50, which is 11 times per cycle.
         */
        int counter = 0;
        /**
         * Oxygen gained per item consumed from slot 0; tick also uses it as the minimum headroom
         * required before refuelling.
         */
        static int REFUEL_AMOUNT = 100;
        // offsets to the six neighbouring blocks, three per face
        static int[] NTABLE = { 1, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, -1, 0, 1, 0, 0, -1, 0 };
        /**
         * Category values compared against the numbers stored in LUXURY_MAP during the flood fill.
         */
        public static int LUXURY_VARIETY_GAME = 0;
        public static int LUXURY_VARIETY_JUKEBOX = 1;
        public static int LUXURY_VARIETY_STORAGE = 2;
        /**
         * Index 0 is the current oxygen and index 1 the cap. The cap is set to 1000 in the
         * constructors and is not saved.
         */
        int[] oxygen_stored = new int[2];
        /**
         * The last values pushed into the block state. They start at -1 so the first UpdateStates
         * call always writes both properties.
         */
        int _state_engaged = -1;
        int _state_sealed = -1;
        int luxuries_found = 0;
        /**
         * Set by the main cycle in tick and mirrored to the menu at index 5.
         */
        int current_problem = PROBLEM_NONE;
        int current_engaged = -1;
        int current_sealed = -1;

        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
            // Slot 0 takes oxygen items for tryToRefuel; slot 1 takes the item that tick charges
            // with oxygen.
            itemset = NonNullList.m_122780_(2, ItemStack.f_41583_);
            oxygen_stored[1] = 1000;
        }

        public ThisBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
            super(type, pos, state);
            itemset = NonNullList.m_122780_(2, ItemStack.f_41583_);
            oxygen_stored[1] = 1000;
        }

        /**
         * Static form matching BlockEntityTicker; the blockEntity is always this type because the
         * ticker is only returned for THIS_ENTITY_TYPE.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T blockEntity) {
            ((ThisBlockEntity) blockEntity).tick();
        }

        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // The keys must match those written in m_183515_. The oxygen cap is not stored, so the
            // value set in the constructor remains in force.
            oxygen_stored[0] = tag.m_128451_("oxygen");
            isSealed = tag.m_128471_("sealed");
            energyStorage.setEnergy(tag.m_128451_("energy"));
            luxuries_found = tag.m_128451_("luxury");
            tank.readFromNBT(tag);
            // The list is rebuilt before reading so that slots missing from the tag end up empty
            // instead of keeping old stacks.
            itemset = NonNullList.m_122780_(2, ItemStack.f_41583_);
            ContainerHelper.m_18980_(tag, itemset);
        }

        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128405_("oxygen", oxygen_stored[0]);
            tag.m_128379_("sealed", isSealed);
            tag.m_128405_("energy", energyStorage.getEnergyStored());
            tag.m_128405_("luxury", luxuries_found);
            tank.writeToNBT(tag);
            ContainerHelper.m_18973_(tag, itemset);
        }

        /**
         * Consumes one item from slot 0 when it is the life-support oxygen item and adds
         * REFUEL_AMOUNT without checking the cap. The headroom guard in tick keeps the store under
         * the cap: at 850 stored it refuels to 950.
         */
        boolean tryToRefuel() {
            ItemStack s = m_8020_(0);
            if (s.m_41720_().equals(AgapeSpaceMod.LIFE_SUPPORT_O2.get())) {
                m_7407_(0, 1);
                oxygen_stored[0] += REFUEL_AMOUNT;
                return true;
            }
            return false;
        }

        /**
         * OXYGEN filters the tank and isFluidValid; OXYGEN_M decides what fill passes on to the
         * tank.
         */
        static final TagKey<Fluid> OXYGEN = FluidTags.create(new ResourceLocation("forge:fluids/oxygen"));
        static final TagKey<Fluid> OXYGEN_M = FluidTags.create(new ResourceLocation("mekanism:oxygen"));

        /**
         * Breadth-first flood fill starting from this block's position. It stops after
         * TechConfig.sealed_room_max open positions have been queued. The room counts as sealed
         * only if the queue runs dry with budget left. The same pass counts luxuries for
         * villagers. With no energy stored, the set stays empty and the room is unsealed.
         */
        void updateAirblocks() {
            airblocks.clear();
            if (energyStorage.getEnergyStored() > 0) {
                // current is the FIFO frontier; excluded records wall positions so they are not
                // tested again.
                LinkedList<BlockPos> current = new LinkedList<>();
                HashSet<BlockPos> excluded = new HashSet<BlockPos>();
                current.add(f_58858_);
                int remain = TechConfig.sealed_room_max;
                // Counts dequeues. Past sealed_room_max + 3000 it forces the budget to zero, which
                // ends the loop unsealed.
                int combobreaker = 0;
                luxuries_found = 0;
                int maxvariety = 0;
                boolean hasGame = false;
                boolean hasJukebox = false;
                while (remain > 0 && current.size() > 0) {
                    BlockPos next = current.getFirst();
                    current.removeFirst();
                    airblocks.add(next);
                    for (int i = 0; i < 6; i++) {
                        BlockPos n = next.m_142082_(NTABLE[i * 3 + 0], NTABLE[i * 3 + 1], NTABLE[i * 3 + 2]);
                        // Positions already visited, excluded or queued are skipped. The
                        // current.contains call scans the whole queue.
                        if (!airblocks.contains(n) && !excluded.contains(n) && !current.contains(n)) {
                            // valid
                            BlockState nbs = f_58857_.m_8055_(n);
                            Block b = nbs.m_60734_();
                            // The block is matched against each LUXURY_MAP key by comparing the
                            // supplied block; no match leaves key null.
                            RegistrySupplier<Block> key = AgapeSpaceMod.LUXURY_MAP.keySet().stream().filter(k -> k.get() == b).findFirst().orElse(null);
                            if (key != null) {
                                int lux = AgapeSpaceMod.LUXURY_MAP.get(key);
                                // Game and jukebox luxuries each add at most one, however many
                                // such blocks the room holds.
                                if (!hasGame && lux == LUXURY_VARIETY_GAME) {
                                    hasGame = true;
                                    luxuries_found++;
                                }
                                if (!hasJukebox && lux == LUXURY_VARIETY_JUKEBOX) {
                                    hasJukebox = true;
                                    luxuries_found++;
                                }
                                // Keeps the highest food variety among the storage blocks reached.
                                // The cast expects the block entity at n to be the storage entity.
                                if (lux == LUXURY_VARIETY_STORAGE) {
                                    net.zenvalio.Storage.ThisBlockEntity se = (net.zenvalio.Storage.ThisBlockEntity) f_58857_
                                            .m_7702_(n);
                                    int thisv = se.getFoodVariety();
                                    if (thisv > maxvariety) {
                                        maxvariety = thisv;
                                    }
                                }
                            }
                            // Luxury lookup happens before this wall test, so a luxury block that
                            // forms part of the wall still counts. Sealed glass, its light
                            // variant, field blocks and states passing m_60804_ bound the room.
                            if (nbs.m_60804_(f_58857_, f_58858_) || b.equals(AgapeSpaceMod.SEALED_GLASS.get())
                                    || b.equals(AgapeSpaceMod.SEALED_GLASS_LIGHT.get())
                                    || b.equals(FieldBlock.THIS_BLOCK.get())) {
                                // invalid
                                excluded.add(n);
                            } else {
                                current.add(n);
                                remain--;
                            }

                        }
                    } // for each block
                    combobreaker++;
                    if (combobreaker > TechConfig.sealed_room_max + 3000) {
                        remain = 0;
                    }
                } // while not found
                // The highest variety adds up to three. Variety 5 adds 3, variety 3 adds 2 and
                // variety 1 adds 1; with a game and a jukebox, variety 3 gives 4.
                if (maxvariety > 4) {
                    luxuries_found++;
                }
                if (maxvariety > 2) {
                    luxuries_found++;
                }
                if (maxvariety > 0) {
                    luxuries_found++;
                }

                // If the budget is used up, the room is unsealed even when enclosed. A room whose
                // open positions, excluding the start, number sealed_room_max or more is reported
                // unsealed.
                if (remain > 0) {
                    isSealed = true;
                } else {
                    isSealed = false;
                }
            } else {
                isSealed = false;
            }
            // Picked up by UpdateStates to set the SEALED property.
            current_sealed = isSealed ? 1 : 0;

        }

        // the machine tick
        public void tick() {
            // Returns when m_5776_ is true, so everything below runs only where it is false.
            if (f_58857_.m_5776_())
                return;

            if (counter % 5 == 0) {
                // Neighbours are visited in random order and each is queried from the side facing
                // this block.
                for (Direction face : PulseEnergy.GetRandomDirections()) {
                    BlockEntity ben = f_58857_.m_7702_(f_58858_.m_142300_(face));
                    if (ben != null) {
                        ben.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, face.m_122424_())
                                .ifPresent(storage -> {
                                    // extract fluid
                                    ResourceLocation rname = storage.getFluidInTank(0).getFluid().getRegistryName();
                                    // Matches only on the registry path "oxygen", in any
                                    // namespace. It takes no more than the current headroom: with
                                    // 700 stored and 500 available, 300 is drained and the store
                                    // reaches 1000.
                                    if (rname.m_135815_().equals("oxygen")) {
                                        int take = oxygen_stored[1] - oxygen_stored[0];
                                        int avail = storage.getFluidInTank(0).getAmount();
                                        take = Math.min(take, avail);
                                        if (take > 0) {
                                            // extract and add
                                            storage.drain(take, FluidAction.EXECUTE);
                                            oxygen_stored[0] += take;
                                            m_6596_();
                                        }
                                    }
                                });
                    }
                }
                // oxygen filled into the tank through the fluid capability joins the store as far as it fits
                oxygen_stored[0] += tank.drain(oxygen_stored[1] - oxygen_stored[0], FluidAction.EXECUTE).getAmount();
                // Index 0 is also written again by UpdateDisplay on the next line.
                propertyDelegate.m_8050_(0, energyStorage.getEnergyStored());
                UpdateDisplay();
                // use capable canextract
                int request = Math.min(32, oxygen_stored[1] - oxygen_stored[0]);
                for (int i = 0; i < 6 && request > 0; i++) {
                    BlockEntity n = f_58857_.m_7702_(f_58858_.m_142082_(NTABLE[i * 3 + 0], NTABLE[i * 3 + 1],
                            NTABLE[i * 3 + 2]));
                    if (n != null) {
                        boolean found = false;
                        if (n instanceof FluidContainer) {
                            FluidContainer fc = (FluidContainer) n;
                            // Id 2 is the oxygen id in this class's own FluidContainer methods.
                            // Another life-support block answers false here, so life-support
                            // blocks never pull from each other.
                            if (fc.CanExtract(2)) {
                                request = fc.Extract(2, request);
                                found = true;
                            }
                        }
                        if (found) {
                            // Whatever Extract returns is added to the store, and the request is
                            // then recomputed for the next neighbour.
                            oxygen_stored[0] += request;
                            request = Math.min(32, oxygen_stored[1] - oxygen_stored[0]);
                        }
                    }
                }
            }

            // Refuels only when headroom exceeds REFUEL_AMOUNT, so the added 100 cannot pass the
            // cap. At 899 it refuels to 999; at 900 it skips.
            if (counter % 5 == 0 && oxygen_stored[0] < oxygen_stored[1] - REFUEL_AMOUNT) {
                tryToRefuel();
            }

            if (counter % 5 == 0) {
                // oxygen bag
                DISPLAY_VALUES[4] = 0;
                if (RechargeItem.valid_chargables.contains(m_8020_(1).m_41778_())) {
                    ItemStack it = m_8020_(1);
                    CompoundTag otag = it.m_41698_("oxygen");
                    if (!otag.m_128441_("level")) {
                        otag.m_128405_("level", 0);
                    }
                    // Always true after the default set above. Each pass moves up to 10, limited
                    // by the item's free space and the stored oxygen: with 3 stored, only 3 moves.
                    if (otag.m_128441_("level")) {
                        int lvl = otag.m_128451_("level");
                        DISPLAY_VALUES[4] = lvl;
                        if (oxygen_stored[0] > 0) {
                            int need = RechargeItem.ITEM_MAX_STORAGE - lvl;
                            int avail = oxygen_stored[0];
                            int take = Integer.min(10, Integer.min(need, avail));
                            if (take > 0) {
                                otag.m_128405_("level", lvl + take);
                                oxygen_stored[0] -= take;
                                propertyDelegate.m_8050_(2, oxygen_stored[0]);
                                m_6596_();
                                // Re-sends the unchanged block state with flag 11 after the item's
                                // tag has changed.
                                f_58857_.m_7260_(f_58858_, this.m_58900_(), this.m_58900_(), 11);
                            }
                        }
                    }
                }

            }

            // Fires when counter reaches 50, and counter is reset to 0 below. Energy is charged
            // whenever both resources suffice, but oxygen is only spent in dimensions that need
            // sealing.
            if (counter++ >= 50) {
                current_problem = PROBLEM_NONE;
                if (energyStorage.getEnergyStored() >= TechConfig.lifesupport_power_usage
                        && oxygen_stored[0] >= TechConfig.lifesupport_oxygen_usage) {
                    energyStorage.setEnergy(energyStorage.getEnergyStored() - TechConfig.lifesupport_power_usage);
                    m_6596_();
                    ResourceKey<Level> dim = f_58857_.m_46472_();
                    // Sealing applies everywhere when the config value is positive; otherwise only
                    // in dimensions whose planet config sets suffocate.
                    if (TechConfig.seal_rooms_in_all_dimensions > 0
                            || (PlanetConfigs.planet_id_map.containsKey(dim)
                                    && PlanetConfigs.planet_id_map.get(dim).suffocate)) {
                        // rooms need sealing in this dimension

                        updateAirblocks();

                        // Oxygen is spent after the flood fill whether or not the room turned out
                        // sealed.
                        oxygen_stored[0] -= TechConfig.lifesupport_oxygen_usage;
                        if (isSealed) {
                            // A cube extending boxradius from the block's corner coordinates.
                            // Entities inside it are also checked against airblocks, so only those
                            // standing in the flooded room are affected.
                            AABB bb = new AABB(f_58858_.m_123341_() - TechConfig.lifesupport_boxradius,
                                    f_58858_.m_123342_() - TechConfig.lifesupport_boxradius,
                                    f_58858_.m_123343_() - TechConfig.lifesupport_boxradius,
                                    f_58858_.m_123341_() + TechConfig.lifesupport_boxradius,
                                    f_58858_.m_123342_() + TechConfig.lifesupport_boxradius,
                                    f_58858_.m_123343_() + TechConfig.lifesupport_boxradius);
                            List<Entity> nearby = f_58857_.m_6443_(Entity.class, bb, isVulnerable());
                            for (int i = 0; i < nearby.size(); i++) {
                                LivingEntity le = (LivingEntity) nearby.get(i);
                                if (airblocks.contains(le.m_142538_())) {
                                    // check for valid airblock
                                    MobEffectInstance ii = new MobEffectInstance(BreatheableStatusEffect.INSTANCE, 240,
                                            0, false, false, true);
                                    le.m_7292_(ii);
                                    if (!(le instanceof Player)) {
                                        // one in four chance to heal non-players
                                        if (f_58857_.f_46441_.nextInt(4) == 0)
                                            le.m_5634_(1);
                                    }
                                    if (le instanceof Villager) {
                                        // The happy effect's amplifier is luxuries_found, which
                                        // ranges from 0 to 5 depending on the luxuries found in
                                        // the room.
                                        MobEffectInstance ih = new MobEffectInstance(HappyStatusEffect.INSTANCE, 600,
                                                luxuries_found, false, false, false);
                                        le.m_7292_(ih);
                                    }
                                }
                            }
                        } else {
                            current_problem = PROBLEM_SEAL;
                        }
                    }
                } else {
                    // Both shortages are checked; PROBLEM_POWER is assigned last, so it wins when
                    // power and oxygen are both short.
                    if (oxygen_stored[0] < TechConfig.lifesupport_oxygen_usage) {
                        current_problem = PROBLEM_OXYGEN;
                    }
                    if (energyStorage.getEnergyStored() < TechConfig.lifesupport_power_usage) {
                        current_problem = PROBLEM_POWER;
                    }
                }
                counter = 0;
                // Written here because UpdateDisplay only runs on the %5 branch before the new
                // problem is known.
                propertyDelegate.m_8050_(5, current_problem);
            } // counter

            // check the state
            if (energyStorage.getEnergyStored() >= TechConfig.lifesupport_power_usage
                    && oxygen_stored[0] >= TechConfig.lifesupport_oxygen_usage) {
                current_engaged = 1;
            } else {
                current_engaged = 0;
            }

            UpdateStates();

        }

        void UpdateStates() {
            // update states
            if (_state_engaged != current_engaged) {
                // Flag 2 sends the new state to clients, without notifying neighbours.
                f_58857_.m_7731_(f_58858_,
                        m_58900_().m_61124_(LifeSupportBlock.ENGAGED, current_engaged == 1), 2);
                // Recording the pushed value means later ticks skip the world write until the
                // value changes again; m_6596_ marks the entity for saving.
                _state_engaged = current_engaged;
                m_6596_();
            }
            if (_state_sealed != current_sealed) {
                f_58857_.m_7731_(f_58858_,
                        m_58900_().m_61124_(LifeSupportBlock.SEALED, current_sealed == 1), 2);
                _state_sealed = current_sealed;
                m_6596_();
            }
        }

        /**
         * Copies live values into the shared array; index 4 is handled by the item-charging code
         * in tick.
         */
        void UpdateDisplay() {
            DISPLAY_VALUES[0] = energyStorage.getEnergyStored();
            DISPLAY_VALUES[1] = energyStorage.getMaxEnergyStored();
            DISPLAY_VALUES[2] = oxygen_stored[0];
            DISPLAY_VALUES[3] = oxygen_stored[1];
            DISPLAY_VALUES[5] = current_problem;
        }

        public Component m_5446_() {
            return THIS_BLOCK.get().m_49954_();
        }

        /**
         * Passes the shared propertyDelegate so the menu reads the same DISPLAY_VALUES array this
         * entity writes.
         */
        @Nullable
        public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
            return new LifeSupportMenu(i, inventory, m_58899_(), propertyDelegate);
        }

        /**
         * Writes nothing; the position the client menu needs is written by the lambda passed to
         * openExtendedMenu in m_6227_.
         */
        public void saveExtraData(FriendlyByteBuf buf) {

        }

        public boolean InsertBucket(Item bi) {
            return false;
        }

        public Item ExtractBucket() {

            return null;
        }

        /**
         * Ignores id and always reports the current oxygen.
         */
        public int GetAmount(int id) {
            return oxygen_stored[0];
        }

        /**
         * Only id 2 gives oxygen, clamped to what is stored: with 20 stored, a request of 32
         * returns 20.
         */
        public int Extract(int id, int mb) {
            if (id == 2) {
                int take = Integer.min(oxygen_stored[0], mb);
                oxygen_stored[0] -= take;
                return take;
            }
            return 0;
        }

        /**
         * Accepts id 2 only while the store is below the cap.
         */
        public boolean CanInsert(int id) {
            if (id == 2 && oxygen_stored[0] < oxygen_stored[1]) {
                return true;
            }
            return false;
        }

        /**
         * Always false, which keeps other machines' extraction loops from pulling oxygen out of
         * this block.
         */
        public boolean CanExtract(int id) {
            return false;
        }

        /**
         * Clamped to headroom: with 980 stored and maxmb 50, it adds and returns 20.
         */
        public int Insert(int id, int maxmb) {
            if (id == 2) {
                int give = Math.min(oxygen_stored[1] - oxygen_stored[0], maxmb);
                oxygen_stored[0] += give;
                return give;
            }
            return 0;
        }

        public NonNullList<net.minecraftforge.fluids.FluidStack> GetExtractableFluids() {
            return null;
        }

        /**
         * True only when there is headroom below the cap, matching the id 2 case of CanInsert.
         */
        public boolean CanInsertAny() {
            return oxygen_stored[0] < oxygen_stored[1];
        }

        @Override
        public int getTanks() {
            // Logs a warning on every call before reporting a single tank.
            AgapeSpaceModForge.warn("getTanks()");
            return 1;
        }

        @Override
        @NotNull
        public net.minecraftforge.fluids.FluidStack getFluidInTank(int i) {
            return null;
        }

        @Override
        public int getTankCapacity(int i) {
            // Reports headroom rather than a fixed size: with 400 stored, the capacity given is
            // 600.
            return oxygen_stored[1] - oxygen_stored[0];
        }

        @Override
        public boolean isFluidValid(int i, @NotNull net.minecraftforge.fluids.FluidStack fluidStack) {
            // Only tank index 0 exists, and it accepts only fluids in the OXYGEN tag.
            if (i == 0) {
                if (ForgeRegistries.FLUIDS.tags().getTag(OXYGEN).contains(fluidStack.getFluid())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int fill(net.minecraftforge.fluids.FluidStack fluidStack, FluidAction fluidAction) {
            // Fluids in the OXYGEN_M tag go to the internal tank, whose own filter then also
            // requires the OXYGEN tag. The next %5 pass in tick moves what landed there into
            // oxygen_stored.
            if (ForgeRegistries.FLUIDS.tags().getTag(OXYGEN_M).contains(fluidStack.getFluid())) {
                tank.fill(fluidStack, fluidAction);
            }
            return 0;
        }

        @Override
        @NotNull
        public net.minecraftforge.fluids.FluidStack drain(net.minecraftforge.fluids.FluidStack fluidStack, FluidAction fluidAction) {
            return null;
        }

        @Override
        @NotNull
        public net.minecraftforge.fluids.FluidStack drain(int i, FluidAction fluidAction) {
            return null;
        }
    }
}
