/*
 * Two chest blocks, the plain storage and the starship power source, are made by one factory and
 * share one Storage class and one block-entity type. Using either block opens a chest menu over
 * its entity's 27 slots. The entity also answers two queries: whether it holds a power shard, and
 * how many distinct foods it holds. init() registers only the plain storage as a luxury for life
 * support rooms.
 */
package net.zenvalio;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;

import net.zenvalio.forge.machines.LifeSupportBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A 27-slot chest. The plain storage block is a room luxury through the foods it holds; the
 * starship power source is the same chest, holding the power shards the starship control burns.
 */
public class Storage extends BaseEntityBlock {
    /**
     * The constructor and the load both size the slot list from this, so a saved chest always
     * comes back with exactly 27 slots.
     */
    public static final int SLOTS = 27;

    public static final RegistrySupplier<Block> THIS_BLOCK = CreateStorage("storage");
    /**
     * Same class and entity as the plain storage, registered under its own name. Which block it is
     * only shows in its title and in the luxury map.
     */
    public static final RegistrySupplier<Block> STARSHIP_POWERSOURCE = CreateStorage("starship_powersource");

    /**
     * Both blocks are listed, so the one "storage" entity type is valid on either of them.
     */
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES
        .register("storage", () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, THIS_BLOCK.get(), STARSHIP_POWERSOURCE.get()).m_58966_(null));

    /**
     * Registers a block and a matching item under the same name. The item supplier is not kept,
     * and it resolves the block only when the item registry is flushed.
     */
    static RegistrySupplier<Block> CreateStorage(String name) {
        RegistrySupplier<Block> block = AgapeSpaceMod.BLOCKS.register(name, () -> new Storage(
            BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_154663_)));
        AgapeSpaceMod.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
        return block;
    }

    public static void init() {
        // Only THIS_BLOCK is put in the luxury map, so a power source never counts toward a room's
        // luxury.
        AgapeSpaceMod.LUXURY_MAP.put(THIS_BLOCK, LifeSupportBlock.ThisBlockEntity.LUXURY_VARIETY_STORAGE);
    }

    public Storage(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player,
            InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // The menu opens only where the level flag is false. The cast relies on the entity at this
        // position being a ThisBlockEntity, which is a MenuProvider.
        if (!level.f_46443_) {
            player.m_5893_((MenuProvider) level.m_7702_(blockPos));
        }
        // SUCCESS is returned on both sides, including the side where no menu is opened.
        return InteractionResult.SUCCESS;
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ThisBlockEntity(pos, state);
    }

    public static class ThisBlockEntity extends MachineBlockEntity implements MenuProvider {
        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
            // Starts with SLOTS empty stacks, because the MachineBlockEntity methods all use
            // itemset without a null check.
            itemset = NonNullList.m_122780_(SLOTS, ItemStack.f_41583_);
        }

        public boolean hasPowerSourceItem() {
            // True if at least one slot holds a power shard.
            return powerSourceSlot() >= 0;
        }

        /**
         * Uses up one power shard; does nothing when there is none.
         */
        public void consumePowerSource() {
            int slot = powerSourceSlot();
            // Takes one item from the first shard slot found, and marks the entity changed through
            // m_7407_.
            if (slot >= 0) m_7407_(slot, 1);
        }

        int powerSourceSlot() {
            // Slots are scanned in index order, so the lowest-numbered shard stack is the one used
            // first. Empty stacks are skipped.
            for (int i = 0; i < itemset.size(); i++) {
                if (!itemset.get(i).m_41619_() && itemset.get(i).m_41720_() == AgapeSpaceMod.SHARD_POWER.get()) return i;
            }
            return -1;
        }

        /**
         * How many different foods the chest holds.
         */
        public int getFoodVariety() {
            // Counts distinct items, so two stacks of one food count once: bread, bread and apple
            // give 2. An empty chest gives 0.
            HashSet<Item> foods = new HashSet<>();
            for (ItemStack s : itemset) {
                if (!s.m_41619_() && s.m_41720_().m_41472_()) foods.add(s.m_41720_());
            }
            return foods.size();
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // The list is rebuilt empty before reading, so a slot missing from the tag ends up
            // empty instead of keeping its old stack.
            itemset = NonNullList.m_122780_(SLOTS, ItemStack.f_41583_);
            ContainerHelper.m_18980_(tag, itemset);
        }

        @Override
        public void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            // Writes the slots into the tag, in the form the load method above reads back.
            ContainerHelper.m_18973_(tag, itemset);
        }

        @Override
        public Component m_5446_() {
            // The title is the name of the block this entity sits on, so the storage and the power
            // source show different names.
            return m_58900_().m_60734_().m_49954_();
        }

        @Override
        public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
            // The chest menu is built over this entity itself, so moving items in the menu changes
            // itemset directly.
            return ChestMenu.m_39237_(i, inventory, this);
        }
    }
}
