package net.zenvalio.forge.screens;

import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Shared menu of the Forge machines: the machine's slots at the given x,y pairs, then the player's
 * inventory and hotbar, and the machine's display values as data slots.
 */
public abstract class MachineMenu<E extends BlockEntity & Container> extends AbstractContainerMenu {
	public final E entity;
	public final DelegateData propertyDelegate;
	private final int slotCount;

	@SuppressWarnings("unchecked")
	protected MachineMenu(MenuType<?> type, int id, Inventory inventory, BlockPos blockPos, DelegateData propertyDelegate, int... slotXY) {
		super(type, id);
		// The block entity at blockPos must be this machine's, or the cast throws.
		this.entity = (E) inventory.f_35978_.f_19853_.m_7702_(blockPos);
		this.propertyDelegate = propertyDelegate;
		// Each slot takes an x,y pair, so 14 values give 7 slots; an odd trailing value is
		// ignored.
		this.slotCount = slotXY.length / 2;
		for (int i = 0; i < slotCount; i++) {
			this.m_38897_(new Slot(entity, i, slotXY[i * 2], slotXY[i * 2 + 1]));
		}
		// Player inventory indices 9 to 35, three rows of nine at y 84, 102 and 120.
		for (int m = 0; m < 3; ++m) {
			for (int l = 0; l < 9; ++l) {
				this.m_38897_(new Slot(inventory, l + m * 9 + 9, 8 + l * 18, 84 + m * 18));
			}
		}
		// Hotbar indices 0 to 8 come last, at y 142, so they end the player range.
		for (int m = 0; m < 9; ++m) {
			this.m_38897_(new Slot(inventory, m, 8 + m * 18, 142));
		}
		// The delegate's values travel to the client's DelegateData as data slots.
		this.m_38884_(propertyDelegate);
	}

	public boolean m_6875_(Player player) {
		// The menu stays open only while the machine's own container check passes for this player.
		return this.entity.m_6542_(player);
	}

	// Shift-click moves machine stacks to the player and player stacks into the machine.
	public ItemStack m_7648_(Player player, int invSlot) {
		ItemStack newStack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(invSlot);
		if (slot != null && slot.m_6657_()) {
			ItemStack originalStack = slot.m_7993_();
			newStack = originalStack.m_41777_();
			// Machine stacks go to the player range, filled from the end so the hotbar comes
			// first. Player stacks go into the machine slots in order.
			if (invSlot < slotCount) {
				if (!this.m_38903_(originalStack, slotCount, this.f_38839_.size(), true)) {
					// Returning empty when nothing could move ends the repeated shift-click.
					return ItemStack.f_41583_;
				}
			} else if (!this.m_38903_(originalStack, 0, slotCount, false)) {
				return ItemStack.f_41583_;
			}
			// An emptied source slot is cleared; otherwise it is marked changed so the smaller
			// count is synced.
			if (originalStack.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}
		}
		return newStack;
	}
}
