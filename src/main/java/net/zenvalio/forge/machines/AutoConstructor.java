/*
 * Defines a machine block whose block entity builds a dome of blocks around itself from a single
 * material slot, powered by stored energy. On its first tick the entity fills an in-memory queue
 * with positions, relative to the block, on the upper half of a spherical shell. On every later
 * tick it pops up to four positions and places the material's block at each one whose state passes
 * m_60795_, charging 128 energy and one item per placement. Interacting with the block opens a
 * menu fed by an indexed data delegate whose index 0 is the live energy. Energy and the material
 * slot are saved to the tag, but the queue is not, so it is rebuilt after every load.
 */
package net.zenvalio.forge.machines;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.LinkedList;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.MachineBlockEntity;
import net.zenvalio.forge.ForgeEnergy;
import net.zenvalio.forge.screens.AutoConstructorMenu;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AutoConstructor extends BaseEntityBlock {

    final static String id = "auto_constructor";


    protected AutoConstructor(Properties properties) {
        super(properties);
    }

    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(AutoConstructor.id,
            () -> new AutoConstructor(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                                .m_60913_(0.5f, 0.5f)
                                .m_60955_()
                                .m_60918_(SoundType.f_154663_)));

    public static final RegistrySupplier<BlockItem> tBLOCKITEM  = AgapeSpaceMod.ITEMS.register(AutoConstructor.id,
            () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    public static final RegistrySupplier<BlockEntityType<AutoConstructor.ThisBlockEntity>> THIS_ENTITY_TYPE =
    AgapeSpaceMod.BLOCKENTITIES.register(AutoConstructor.id,
        () -> BlockEntityType.Builder.m_155273_(AutoConstructor.ThisBlockEntity::new, THIS_BLOCK.get()).m_58966_(null));


    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AutoConstructor.ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }

    /**
     * Calling this initializes the class, which runs the static register calls above.
     */
    public static void init() {
    }


    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        return type == THIS_ENTITY_TYPE.get() ? AutoConstructor.ThisBlockEntity::tick: null;
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // This opens the menu the same way as the assembler: only while f_46443_ is false, with
        // the position written into the packet buffer.
        if (!level.f_46443_) {
            MenuRegistry.openExtendedMenu((ServerPlayer) player, (MenuProvider) level.m_7702_(blockPos), packetBuffer -> packetBuffer.m_130064_(blockPos));
        }

        return InteractionResult.SUCCESS;
    }


    public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider {
        public ThisBlockEntity(BlockPos pos, BlockState blockState) {
            super(THIS_ENTITY_TYPE.get(), pos, blockState);
            // A single slot holds the building material.
            itemset = NonNullList.m_122780_(1, ItemStack.f_41583_);
        }
        public ThisBlockEntity(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState blockState) {
            super(THIS_ENTITY_TYPE.get(), pos, blockState);
            itemset = NonNullList.m_122780_(1, ItemStack.f_41583_);
        }

        int max_energy = 4000;
        public int max_receive = 100;
        /**
         * max_energy and max_receive are declared above this field, so they already hold 4000 and
         * 100 when it is built.
         */
        ForgeEnergy energyStorage = new ForgeEnergy(this, max_energy, 0, max_receive);

        LazyOptional<ForgeEnergy> fe  = LazyOptional.of(() -> energyStorage);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap,
                                                          @Nullable Direction side) {
            return cap == CapabilityEnergy.ENERGY ?
                    fe.cast() :
                    super.getCapability(cap, side);
        }

        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            fe.invalidate();
        }


        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
            ((AutoConstructor.ThisBlockEntity)t).tick();
        }


        /**
         * Energy charged for each placed block; a placement needs at least this much stored.
         */
        static final int AC_POWER_USAGE = 128;

        public void tick() {
            // if not pregen, do pregeneration
            if (!pregen) {
                // generate blocks required and store in mem
                // don't save!
                pregenerate();
                pregen = true;
            } else {
                // place blocks if has material and power available
                // ** subtract power from storage
                // ** remove material when placed
                for (int i=0; i<4; i++) {
                    if (energyStorage.getEnergyStored() >= AC_POWER_USAGE &&
                        todo.size() > 0
                    ) {
                        ItemStack material = itemset.get(0);
                        // The material must not be Items.f_41852_, and its block form from
                        // Block.m_49814_ must differ from Blocks.f_50016_; otherwise nothing is
                        // popped and the queue keeps its place.
                        if (material.m_41720_() != Items.f_41852_) {

                            Block b = Block.m_49814_(material.m_41720_());
                            if (b != Blocks.f_50016_) {
                                // could be placed
                                // pop next todo block
                                BlockPos p = todo.pop();
                                // get world BlockPos by adding relative to entity
                                BlockPos to_p = this.m_58899_().m_141952_(p);
                                // The position was popped before this check, so an occupied
                                // position is dropped for good without costing energy or material.
                                if (f_58857_.m_8055_(to_p).m_60795_()) {
                                    // next todo block place
                                    f_58857_.m_46597_(to_p, b.m_49966_());
                                    // Energy and one item are charged only after the block has
                                    // actually been set.
                                    energyStorage.setEnergy(energyStorage.getEnergyStored() - AC_POWER_USAGE);
                                    // shrink material item
                                    material.m_41774_(1);
                                    f_58857_.m_5594_(
                                            null,
                                            this.m_58899_(),
                                            SoundEvents.f_11823_,
                                            SoundSource.BLOCKS,
                                            1.0F,
                                            1.0F
                                    );
                                }
                            }
                        }
                    }
                }

                DISPLAY_VALUES[0] = energyStorage.getEnergyStored();


            }

        }

        /**
         * Tests whether cell (x, y, z) of a grid with sides of length size lies inside a shell,
         * working in doubled coordinates so the centre is a whole number. For size 21, center is
         * 20 and dx = 20 - 2x, twice the offset from cell 10; rr is four times the squared
         * distance, so the band 340 to 420 covers squared distances 85 to 105. Example: (0, 10,
         * 10) gives dx 20 and rr 400, which is inside; (10, 10, 10) gives rr 0, which is outside.
         */
        boolean sphere_surface(int x, int y, int z, int size, int rrmin, int rrmax) {
            int center = size-(size&1);
            int dx = center-x-x;
            int dy = center-y-y;
            int dz = center-z-z;
            int rr = (dx*dx+dy*dy+dz*dz);
            return  (rrmin<=rr && rr<=rrmax);
        }


        boolean pregen = false;
        /**
         * Offsets relative to this block, taken from the head of the list by tick() in the order
         * they were added.
         */
        LinkedList<BlockPos> todo = new LinkedList<>();
        void pregenerate() {
            //force rebuild, delete old TODO
            todo.clear();
            int SIZE = 21;
            int H=21;
            int W=21;
            // upper half of a sphere shell, positions relative to this block
            for (int h=H/2; h<H; h++) {
                for (int x=0; x<W; x++) {
                    for (int z=0; z<W; z++) {
                        if (sphere_surface(
                                x, h, z, SIZE, 340, 420)
                        ) {
                            // The stored offset is (x - 10, h - 10, z - 10), so the dome spans -10
                            // to 10 horizontally and 0 to 10 upward from this block.
                            todo.add(new BlockPos(x, h-(H/2), z)
                                    .m_142082_(-W/2, 0, -H/2));
                        }
                    }
                }
            }

        }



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
            // The menu receives propertyDelegate, so it reads the live energy from this entity.
            return new AutoConstructorMenu(containerId, inventory, this.m_58899_(), propertyDelegate);

        }


        /**
         * Sixteen entries; tick() refreshes index 0, and the other entries hold whatever the
         * delegate's setter wrote.
         */
        private int[] DISPLAY_VALUES = new int[16];

        /**
         * Index 0 returns the stored energy directly; any other index reads DISPLAY_VALUES.
         */
        public final DelegateData propertyDelegate = new DelegateData() {
            @Override
            public int m_6413_(int index) {
                switch (index) {
                    case 0:
                        return ThisBlockEntity.this.energyStorage.getEnergyStored();
                    default:
                        return DISPLAY_VALUES[index];
                }
            }
            @Override
            public void m_8050_(int index, int value) {
                DISPLAY_VALUES[index] = value;
            }
        };


        @Override
        public void m_142466_(CompoundTag compoundTag) {
            super.m_142466_(compoundTag);
            energyStorage.setEnergy(compoundTag.m_128451_("energy"));

            // Recreated as one empty slot, so the slot stays empty if the tag has nothing for it.
            itemset = NonNullList.m_122780_(1, ItemStack.f_41583_);
            ContainerHelper.m_18980_(compoundTag, itemset);
        }

        @Override
        public void m_183515_(CompoundTag compoundTag) {
            super.m_183515_(compoundTag);
            compoundTag.m_128405_("energy", energyStorage.getEnergyStored());
            ContainerHelper.m_18973_(compoundTag, itemset);
        }
    }
}
