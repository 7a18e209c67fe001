package net.zenvalio;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Base of the mod's machines: a block entity whose slots are its itemset, which each machine sizes
 * in its constructor. Machines add their own capabilities to those of BlockEntity.
 */
public class MachineBlockEntity extends BlockEntity implements Container {
    /**
     * Null until a subclass constructor fills it. Every Container method here reads it, so each
     * machine must set it there.
     */
    protected NonNullList<ItemStack> itemset;

    public MachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public int m_6643_() {
        return itemset.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack s : itemset) {
            if (!s.m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int i) {
        return itemset.get(i);
    }

    @Override
    public ItemStack m_7407_(int i, int amount) {
        // Splitting leaves the rest in the slot. The entity is then marked changed so the slot is
        // saved.
        ItemStack taken = itemset.get(i).m_41620_(amount);
        m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int i) {
        // Returns the old stack and empties the slot without marking the entity changed.
        return itemset.set(i, ItemStack.f_41583_);
    }

    @Override
    public void m_6836_(int i, ItemStack itemStack) {
        itemset.set(i, itemStack);
        m_6596_();
    }

    /**
     * Usable from within 8 blocks of the block centre, as the machine menus check.
     */
    @Override
    public boolean m_6542_(Player player) {
        // 64 = 8 × 8. The squared distance is compared with the squared range, which avoids a
        // square root.
        return player.m_20275_(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 0.5D, f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public void m_6211_() {
        // Empties every slot without marking the entity changed.
        Collections.fill(itemset, ItemStack.f_41583_);
    }
}
