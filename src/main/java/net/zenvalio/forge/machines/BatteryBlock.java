/*
 * Registers a one-slot, energy-holding block, its item and its block entity type, and lets players
 * open a menu on it. Each server tick the block entity does two things. It pulses its stored
 * energy out through the face the block points at. If the slot holds the laser pistol, it also
 * raises that item's "energy" tag by one, up to 100. The energy store is shared by the Forge
 * energy capability, save/load and the pulse logic. Stored and item energy are copied into an int
 * array that the menu reads through a data delegate.
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.MachineBlockEntity;
import net.zenvalio.forge.ForgeEnergy;
import net.zenvalio.forge.PulseEnergy;
import net.zenvalio.forge.screens.BatteryBlockMenu;
import net.zenvalio.items.LaserPistol;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BatteryBlock extends BaseEntityBlock {
    private final static String id = "battery_block";

    /**
     * The block must be registered before the block entity type, because that type's lambda calls
     * THIS_BLOCK.get() to name the block it belongs to.
     */
    public final static RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> new BatteryBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
        .m_60913_(0.5f, 0.5f)
        .m_60918_(SoundType.f_154663_)));

    public final static RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    public final static RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES.register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, new Block[]{THIS_BLOCK.get()}).m_58966_(null));
    /**
     * Sizes itemset in both constructors and in load; tick reads index 0, so this must stay at
     * least 1.
     */
    public final static int InvCount = 1;

    protected BatteryBlock(Properties properties) {
        super(properties);
        // The default state must set the facing property registered in the state definition below;
        // placement and powertick read it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
    }

    public static void init() {}

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), blockPos, blockState);
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{BlockStateProperties.f_61374_});
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing comes from the placement context, so powertick pulses through whichever face
        // was chosen when the block was placed.
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_());
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Other entity types get no ticker, which keeps the cast in ThisBlockEntity.tick limited
        // to this entity.
        return type == THIS_ENTITY_TYPE.get()?ThisBlockEntity::tick:null;
    }


    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // The cast to ServerPlayer depends on this branch running only server-side. The block
        // entity at blockPos must be a MenuProvider. blockPos is written into the buffer so the
        // client-side menu can find the block.
        if (!level.f_46443_) {
            // This will call the createMenu method in BatteryBlock.ThisBlockEntity which will return a new BatteryBlockMenu
            MenuRegistry.openExtendedMenu((ServerPlayer) player, ((MenuProvider) level.m_7702_(blockPos)), packetBuffer -> packetBuffer.m_130064_(blockPos));
        }

        return InteractionResult.SUCCESS;
    }

    public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider {
        public int max_energy = 32_000;
        public int max_extract = 1_000;
        /**
         * This single instance backs the capability, the saved "energy" value and the pulses, so
         * every path sees the same charge.
         */
        ForgeEnergy energyStorage = new ForgeEnergy(this, 1_000, max_extract, max_extract);
        /**
         * Wraps the same energyStorage; it is invalidated in invalidateCaps so other holders stop
         * using it once the entity goes away.
         */
        LazyOptional<ForgeEnergy> fe = LazyOptional.of(() -> energyStorage);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // The energy capability is returned for every side, null included, before other
            // capabilities are passed up to the superclass.
            if (cap == CapabilityEnergy.ENERGY) return fe.cast();
            return super.getCapability(cap, side);
        }

        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            fe.invalidate();
        }

        public ThisBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
            super(blockEntityType, blockPos, blockState);
            itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
        }

        /**
         * This is the constructor the BlockEntityType builder uses through ThisBlockEntity::new.
         */
        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
            itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
        }

        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T blockEntity) {
            ((ThisBlockEntity) blockEntity).tick();
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            energyStorage.setEnergy(tag.m_128451_("energy"));
            // Rebuilds the list empty before loading, so slots missing from the tag end up as
            // empty stacks rather than keeping old items.
            itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
            ContainerHelper.m_18980_(tag, itemset);
        }

        @Override
        public void m_183515_(CompoundTag pTag) {
            super.m_183515_(pTag);
            // Writes energy under the same "energy" key that load reads back.
            pTag.m_128405_("energy", energyStorage.getEnergyStored());
            ContainerHelper.m_18973_(pTag, itemset);
        }

        int counter = 0;

        public void tick() {
            if (f_58857_.m_5776_()) return;

            // powertick runs before the slot check, so display slot 1 shows the item_energy from
            // the previous tick.
            powertick();
            ItemStack item0 = itemset.get(0);
            if (item0.m_41720_() == LaserPistol.LASER_PISTOL.get()) {
                CompoundTag tag = item0.m_41784_();
                int newenergy = 0;
                if (tag.m_128441_("energy")) {
                    newenergy = tag.m_128451_("energy");
                }
                // Worked example: with no tag the value starts at 0 and becomes 1; 99 becomes 100;
                // 100 stays at 100. The charge therefore climbs by one per tick up to a cap of
                // 100.
                if (newenergy < 100) newenergy++;
                tag.m_128405_("energy", newenergy);
                m_6596_();
                item_energy = newenergy;
            } else {
                // With no pistol in the slot, the item energy shown drops to 0.
                this.item_energy = 0;
            }
        }

        int item_energy = 0;

        void powertick() {
            // When the store is empty, nothing is pulsed and the display values also stop
            // updating, so the screen keeps its last numbers.
            if (energyStorage.getEnergyStored() < 1) return;

            Direction face = m_58900_().m_61143_(BlockStateProperties.f_61374_);
            // Energy is sent out from this block's position through the facing read just above.
            PulseEnergy.pulse(f_58858_, energyStorage, f_58857_, true, face);
            propertyDelegate.m_8050_(0, energyStorage.getEnergyStored());
            propertyDelegate.m_8050_(1, item_energy);
        }

        // Values shown on the screen: 0 = stored energy, 1 = item energy
        private int[] DISPLAY_VALUES = new int[16];
        /**
         * Reads and writes go straight into DISPLAY_VALUES, so any index outside 0–15 throws
         * ArrayIndexOutOfBoundsException. Only indices 0 and 1 are written here.
         */
        public final DelegateData propertyDelegate = new net.zenvalio.screens.DelegateData() {
            @Override
            public int m_6413_(int index) {
                // Fetch the values from our screen variables
                return DISPLAY_VALUES[index];
            }

            @Override
            public void m_8050_(int index, int value) {
                // Store the values in our screen variables
                DISPLAY_VALUES[index] = value;
            }
        };


        @Override
        public Component m_5446_() {
            return THIS_BLOCK.get().m_49954_();
        }

        @Nullable
        @Override
        public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
            // The menu gets this entity's own delegate, so on the server its reads go straight to
            // DISPLAY_VALUES.
            return new BatteryBlockMenu(containerId, inventory, this.m_58899_(), propertyDelegate);
        }


        /**
         * Nothing extra is written here; the block position the client menu needs is already sent
         * by the buffer lambda in the block's interaction method.
         */
        @Override
        public void saveExtraData(FriendlyByteBuf buf) {
            // set data that gets sent to the client
        }
    }
}
