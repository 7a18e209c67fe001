/*
 * Container menu for the starship control block. It resolves the block entity at the given
 * position, shares a DelegateData for synced values, and holds only the player's 36 inventory
 * slots. Because slotCount is taken before any slot is added, it is 0, so quick-move's target
 * range is empty for every slot.
 */
package net.zenvalio.screens;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.StarshipControl;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class StarshipControlMenu extends AbstractContainerMenu {
	public final StarshipControl.ThisBlockEntity entity;
    public final Player player;
    public final DelegateData propertyDelegate;
    private final int slotCount;

	public StarshipControlMenu(int containerId, Inventory inv, FriendlyByteBuf buf) {
		// Client-side constructor: reads the block position from the buffer and starts with a
		// fresh DelegateData, which the menu registers for syncing.
		this(containerId, inv, buf.m_130135_(), new DelegateData());
	}
    
    public StarshipControlMenu(int id, Inventory playerInv, BlockPos blockPos, DelegateData propertyDelegate) {
        super(AgapeSpaceMod.STARSHIP_CONTROL_MENU.get(), id);
        // The cast requires a StarshipControl.ThisBlockEntity at blockPos; any other block entity
        // fails here.
        this.entity = (StarshipControl.ThisBlockEntity)playerInv.f_35978_.f_19853_.m_7702_(blockPos) ;
        this.player = playerInv.f_35978_;
        this.propertyDelegate = propertyDelegate;
        this.m_38884_(propertyDelegate);
        // Captured before any slot exists, so it is 0 and marks where the player slots begin.
        this.slotCount = this.f_38839_.size();

        int playerSlotOffset = this.getPlayerSlotOffset();

        int x;
        int y;
        for(y = 0; y < 3; ++y) {
            for(x = 0; x < 9; ++x) {
                // With the offset of 84, the main rows sit at y 84, 102 and 120, and the hotbar 58
                // below the offset at y 142.
                this.m_38897_(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, playerSlotOffset + y * 18));
            }
        }

        for(y = 0; y < 9; ++y) {
            this.m_38897_(new Slot(playerInv, y, 8 + y * 18, playerSlotOffset + 58));
        }

    }
    public int getPlayerSlotOffset() {
        return 84;
    }
    /**
     * With slotCount 0, every index takes the second branch, whose range 0..0 is empty. The move
     * therefore fails and an empty stack is returned.
     */
    public ItemStack m_7648_(Player player, int slotId) {
        ItemStack itemStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotId);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemStack2 = slot.m_7993_();
            itemStack = itemStack2.m_41777_();
            if (slotId < this.slotCount) {
                if (!this.m_38903_(itemStack2, this.slotCount, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemStack2, 0, this.slotCount, false)) {
                return ItemStack.f_41583_;
            }

            if (itemStack2.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return itemStack;
    }
    /**
     * The menu is usable until the block entity is removed.
     */
    public boolean m_6875_(Player player) {
        return !this.entity.m_58901_();
    }
    
    public void m_38946_() {
        if (this.entity.m_58898_() && !this.entity.m_58904_().m_5776_()) {
        }

        super.m_38946_();
    }
    /**
     * Returns false for every menu button id.
     */
    public boolean m_6366_(Player player, int button) {
        return false;
    }
}
