/*
 * Container menu for the portal beamer block. It resolves the block entity at a position and lays
 * out two beamer slots followed by 27 inventory and 9 hotbar slots. On shift-click it moves stacks
 * between the beamer group and the player group. The buffer constructor reads the position from
 * the network buffer and supplies a fresh DelegateData.
 */
package net.zenvalio.screens;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.PortalBeamBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PortalBeamBlockMenu extends AbstractContainerMenu
{
	public final PortalBeamBlock.ThisBlockEntity entity;

	public PortalBeamBlockMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
		this(containerId, playerInv, buf.m_130135_(), new DelegateData());
	}

	public PortalBeamBlockMenu(int id, Inventory inventory, BlockPos blockPos, DelegateData propertyDelegate) {
		super(AgapeSpaceMod.PORTAL_BEAM_BLOCK_MENU.get(), id);
		// Looks the entity up in the player's level and casts it; an empty position gives null,
		// and a block entity of another type makes the cast throw.
		this.entity = (PortalBeamBlock.ThisBlockEntity) inventory.f_35978_.f_19853_.m_7702_(blockPos);


		int m;

		// Beamer slots -------------------------
		for (m = 0; m < 1; ++m) {
			for (int l = 0; l < 2; ++l) {
				// With m fixed at 0, this adds beamer slots 0 and 1 at x 85, y 34 and 58, which
				// become menu indices 0 and 1.
				this.m_38897_(new Slot(this.entity, l + m * 3, 85, 17 + l * 24+17));
			}
		}


		// (START) Player Inventory ------------------------------------------

		//The player inventory
		for (m = 0; m < 3; ++m) {
			for (int l = 0; l < 9; ++l) {
				// Inventory indices 9 to 35 become menu slots 2 to 28, in three rows of nine at y
				// 84, 102 and 120.
				this.m_38897_(new Slot(inventory, l + m * 9 + 9, 8 + l * 18, 84 + m * 18));
			}
		}
		//The player Hotbar
		for (m = 0; m < 9; ++m) {
			// Hotbar indices 0 to 8 become menu slots 29 to 37 at y 142.
			this.m_38897_(new Slot(inventory, m, 8 + m * 18, 142));
		}

		// (END) Player Inventory ----------------------------------------

	}
	public boolean m_6875_(Player player) {
		// A null entity, or one whose flag check returns true, closes the menu.
		if (this.entity == null || this.entity.m_58901_()) {
			return false;
		}
		BlockPos pos = this.entity.m_58899_();
		// Distance is measured from the block centre, hence the +0.5 offsets, against a limit of
		// 64.
		return player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
	}

	// Shift-click transfer between beamer and player inventory
	public ItemStack m_7648_(Player player, int invSlot) {
		ItemStack newStack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(invSlot);
		if (slot != null && slot.m_6657_()) {
			ItemStack originalStack = slot.m_7993_();
			newStack = originalStack.m_41777_();
			// The split relies on the entity's size matching the beamer slots added above; with
			// size 2, slots 0-1 merge into 2-37 from the end, and any other slot merges into 0-1.
			if (invSlot < this.entity.m_6643_()) {
				if (!this.m_38903_(originalStack, this.entity.m_6643_(), this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
			} else if (!this.m_38903_(originalStack, 0, this.entity.m_6643_(), false)) {
				return ItemStack.f_41583_;
			}
			// An emptied source slot gets the empty stack; otherwise it is told its contents
			// changed.
			if (originalStack.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}
		}
		// Returns a copy of the stack as it was before the move, or empty when the merge moved
		// nothing.
		return newStack;
	}
}
