/*
 * Defines a directional machine block whose block entity crafts one item from up to five input
 * stacks, following a blueprint item. Interacting with the block opens a menu backed by the block
 * entity, which exposes energy and remaining input counts through an indexed data delegate. Each
 * tick the entity reads the blueprint in slot 6 and looks up its formula in TechConfig.blueprints.
 * It tracks how much of each input is still owed in blueprint_remaining, consumes inputs from
 * slots 0 to 4 at 100 energy per item, and puts the result in slot 5. Energy, the active blueprint
 * id and the remaining counts are saved to and loaded from the block entity's tag, so a partly
 * finished item survives a reload.
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.MachineBlockEntity;
import net.zenvalio.TechConfig;
import net.zenvalio.forge.ForgeEnergy;
import net.zenvalio.forge.screens.AssemblerMenu;
import net.zenvalio.items.BlueprintItem;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Assembler extends BaseEntityBlock {

    public static String id = "assembler";

    protected Assembler(Properties properties) {
        super(properties);
        // Sets the default state's BlockStateProperties.f_61374_ value to NORTH; m_7926_ registers
        // that property for this block, and m_5573_ replaces the value when the block is placed.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
    }


    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(Assembler.id,
            () -> new Assembler(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                                                         .m_60913_(0.5f, 0.5f)
                                                         .m_60955_()
                                                         .m_60918_(SoundType.f_154663_)));

    /**
     * The block item and the block entity type both call THIS_BLOCK.get() inside their own
     * suppliers, so they only read the block when those suppliers run.
     */
    public static final RegistrySupplier<BlockItem> tBLOCKITEM  = AgapeSpaceMod.ITEMS.register(Assembler.id,
            () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    public static final RegistrySupplier<BlockEntityType<Assembler.ThisBlockEntity>> THIS_ENTITY_TYPE =
    AgapeSpaceMod.BLOCKENTITIES.register(id,
        () -> BlockEntityType.Builder.m_155273_(Assembler.ThisBlockEntity::new, THIS_BLOCK.get()).m_58966_(null));

    /**
     * Calling this static method initializes the class, which runs the static register calls
     * above; it has no body of its own.
     */
    public static void init() {
    }


    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // The menu is opened only when the level's f_46443_ flag is false, the branch that casts
        // the player to ServerPlayer; the block entity at blockPos is cast to MenuProvider, and
        // the position is written into the packet buffer sent with it.
        if (!level.f_46443_) {
            MenuRegistry.openExtendedMenu((ServerPlayer) player, (MenuProvider) level.m_7702_(blockPos), packetBuffer -> packetBuffer.m_130064_(blockPos));
        }

        // SUCCESS is returned whether or not this call opened a menu.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new Assembler.ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_());
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Only this block's own entity type gets a ticker; any other type gets null.
        return type == THIS_ENTITY_TYPE.get() ? Assembler.ThisBlockEntity::tick: null;
    }

    public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider {

        int progress = 0;

        String current_blueprint_id = "";
        /**
         * Indexed like the input slots: entry i is the amount still owed from slot i, so a formula
         * can use at most five inputs.
         */
        int[] blueprint_remaining = {0,0,0,0,0};

        public ThisBlockEntity(BlockPos pos, BlockState blockState) {
            super(THIS_ENTITY_TYPE.get(), pos, blockState);
            // Slots 0 to 4 are inputs, slot 5 is the output and slot 6 holds the blueprint,
            // matching the indices tick() reads.
            itemset = NonNullList.m_122780_(7, ItemStack.f_41583_);
        }
        public ThisBlockEntity(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState blockState) {
            super(THIS_ENTITY_TYPE.get(), pos, blockState);
            itemset = NonNullList.m_122780_(7, ItemStack.f_41583_);
        }

        public static int max_energy = 4000;
        public int max_receive = 1000;
        /**
         * Field initializers run in declaration order, so max_energy and max_receive already hold
         * 4000 and 1000 when this is built; tick() spends this energy at 100 per consumed item.
         */
        ForgeEnergy energyStorage = new ForgeEnergy(this, max_energy, 0, max_receive);

        LazyOptional<ForgeEnergy> fe  = LazyOptional.of(() -> energyStorage);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap,
                                                          @Nullable Direction side) {
            // The energy capability is returned for every side, including a null side, and fe is
            // invalidated in invalidateCaps(); any other capability goes to the superclass.
            return cap == CapabilityEnergy.ENERGY ?
                    fe.cast() :
                    super.getCapability(cap, side);
        }

        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            fe.invalidate();
        }


        /**
         * Static adapter for the ticker from m_142354_, which hands this method only to entities
         * of THIS_ENTITY_TYPE, so the cast holds.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
            ((Assembler.ThisBlockEntity)t).tick();
        }


        private int[] DISPLAY_VALUES = new int[16];

        /**
         * Indexed view that the menu reads: index 0 is stored energy, indexes 1 to 5 are
         * blueprint_remaining[0..4], and any other index reads 0; writes go into DISPLAY_VALUES,
         * not back into these fields.
         */
        public final DelegateData propertyDelegate = new DelegateData() {
            @Override
            public int m_6413_(int index) {
                switch (index) {
                    case 0:
                        return ThisBlockEntity.this.energyStorage.getEnergyStored();
                    case 1:
                        return ThisBlockEntity.this.blueprint_remaining[0];
                    case 2:
                        return ThisBlockEntity.this.blueprint_remaining[1];
                    case 3:
                        return ThisBlockEntity.this.blueprint_remaining[2];
                    case 4:
                        return ThisBlockEntity.this.blueprint_remaining[3];
                    case 5:
                        return ThisBlockEntity.this.blueprint_remaining[4];
                    default:
                        return 0;
                }
            }

            @Override
            public void m_8050_(int index, int value) {
                DISPLAY_VALUES[index] = value;
            }
        };


        /**
         * Adds nothing to the menu-opening buffer; the block's menu-opening call writes the
         * position itself.
         */
        @Override
        public void saveExtraData(FriendlyByteBuf buf) {

        }

        @Override
        public Component m_5446_() {
            return THIS_BLOCK.get().m_49954_();
        }

        @Nullable
        @Override
        public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
            // The menu receives propertyDelegate, so the values it shows are read live from this
            // entity's fields.
            return new AssemblerMenu(containerId, inventory, this.m_58899_(), propertyDelegate);

        }


        @Override
        public void m_142466_(CompoundTag compoundTag) {
            super.m_142466_(compoundTag);
            energyStorage.setEnergy(compoundTag.m_128451_("energy"));

            // Restoring the id together with rem0 to rem4 lets tick() recognise the same blueprint
            // after a reload and carry on, instead of resetting the counts.
            current_blueprint_id    = compoundTag.m_128461_("blueprint");
            for (int i=0; i<5; i++) {
                blueprint_remaining[i] = compoundTag.m_128451_(
                        ("rem"+i)
                );
            }
            // The list is recreated with seven empty slots before loading, so any slot missing
            // from the tag stays empty.
            itemset = NonNullList.m_122780_(7, ItemStack.f_41583_);
            ContainerHelper.m_18980_(compoundTag, itemset);
        }

        @Override
        public void m_183515_(CompoundTag compoundTag) {
            super.m_183515_(compoundTag);
            // These keys must match the ones read in m_142466_; each of the five remaining counts
            // gets its own key, rem0 to rem4.
            compoundTag.m_128405_("energy", energyStorage.getEnergyStored());
            compoundTag.m_128359_("blueprint", current_blueprint_id);
            for (int i=0; i<5; i++) {
                compoundTag.m_128405_(
                        ("rem"+i),
                        blueprint_remaining[i]
                );
            }
            ContainerHelper.m_18973_(compoundTag, itemset);
        }



        public void tick() {

            // Nothing happens while the level's f_46443_ flag is set, so crafting state only
            // changes when the flag is unset.
            if (f_58857_.f_46443_) return;

            // slot 6 holds the blueprint, slot 5 receives the output
            ItemStack blueprint =
                    this.itemset.get(6);

            // An empty slot 6, or an item that is not a BlueprintItem, leaves every count
            // untouched.
            if (blueprint == null || blueprint.m_41619_()) return;
            if (!(blueprint.m_41720_() instanceof BlueprintItem)) return;
            String debug = "";
            // The formula key is the "output" string inside the blueprint's "contents" tag; a
            // blueprint without it does nothing.
            CompoundTag tag = blueprint.m_41698_("contents");
            if (!tag.m_128441_("output")) return;

            String output = tag.m_128461_("output");
            if (output == null || !TechConfig.blueprints.containsKey(output)) return;

            TechConfig.BlueprintFormula bp = TechConfig.blueprints.get(output);
            // find correct BP
            boolean finished = true;
            // A blueprint other than the one in progress throws away the old counts and loads the
            // new formula's counts, and nothing is consumed on this tick. Example: counts [3, 2]
            // give blueprint_remaining [3, 2, 0, 0, 0].
            if (!current_blueprint_id.equals(bp.output)) {
                // updated bp, reset to requirements amounts
                current_blueprint_id = bp.output;
                tag.m_128359_("output", output);
                // Zeroing first clears entries left over from an earlier formula that had more
                // inputs.
                java.util.Arrays.fill(blueprint_remaining, 0);
                for (int i = 0; i < bp.counts.size(); i++) {
                    blueprint_remaining[i] = bp.counts.get(i);
                }

            } else if (current_blueprint_id.equals(bp.output)) {
                // SAME BP

                debug += ">";
                // active bp, do work
                for (int i = 0; i < bp.counts.size(); i++) {
                    debug += ".";
                    // for each req
                    if (blueprint_remaining[i] > 0) {
                        finished = false;
                        debug += "_";
                        // Input i must sit in slot i: the slot's item is compared with the
                        // registry entry for bp.inputs.get(i), and a wrong or empty slot leaves
                        // that requirement waiting.
                        if (this.itemset.get(i).m_41720_()==AgapeSpaceMod.ITEMS.getRegistrar().get(bp.inputs.get(i))) {
                            debug += "^";
                            int take = Math.min(
                                    this.itemset.get(i).m_41613_(),
                                    blueprint_remaining[i]
                            );
                            // Each item costs 100 energy, so take is capped by the stack size, the
                            // amount still owed and energy/100. Example: a stack of 10, 4 owed and
                            // 250 energy give min(10, 4, 2) = 2, leaving 2 owed and 50 energy;
                            // below 100 energy, take is 0.
                            take = Math.min(take, energyStorage.getEnergyStored()/100);
                            if (take > 0) {
                                blueprint_remaining[i] -= take;
                                this.itemset.get(i).m_41774_(take);
                                energyStorage.setEnergy(energyStorage.getEnergyStored() - take*100);
                                f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11744_, SoundSource.BLOCKS, 1.0F, 0.75F + (float)f_58857_.f_46441_.nextGaussian() * 0.25F);
                            }
                        }
                    }
                }
                // finished is true only if every entry below bp.counts.size() was already 0 when
                // the loop ran, so the item appears on the tick after the last input was taken.
                // Example: counts [2] with 1 owed: one tick brings it to 0, and the next tick
                // finishes.
                if (finished) {
                    Item outitem =
                    AgapeSpaceMod.ITEMS.getRegistrar().get(new ResourceLocation(bp.output));
                    // The output goes only into an empty slot 5; while that slot is occupied the
                    // counts stay at zero, and every tick retries here without consuming anything.
                    if (this.itemset.get(5).m_41619_()) {
                        this.itemset.set(5, new ItemStack(outitem, 1));
                        // Refilling from the formula starts the next copy; this loop is bounded by
                        // both lengths, so it stays within the five entries.
                        for (int n=0; n< blueprint_remaining.length && n< bp.counts.size(); n++) {
                            blueprint_remaining[n] = bp.counts.get(n);
                        }
                        f_58857_.m_5594_(
                                null,
                                f_58858_,
                                SoundEvents.f_11745_,
                                SoundSource.BLOCKS,
                                1.0F,
                                1.0F
                        );
                    }
                }
            }

        }
    }
}
