// Stand-in for Minecraft's AbstractContainerMenu: slots and data slots of an open menu; the server side pushes changes to its client copy.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> f_38839_ = new ArrayList<>();
	private final List<ContainerData> dataSlots = new ArrayList<>();
	private final MenuType<?> type;
	// The client side of this (server) menu, fed by m_38946_ as the game's container packets would.
	public AbstractContainerMenu clientMenu;

	/**
	 * The container id is dropped here, where the game keeps it.
	 */
	protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.type = type; }

	public MenuType<?> m_6772_() {
		if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
		return type;
	}

	protected Slot m_38897_(Slot slot) {
		f_38839_.add(slot);
		return slot;
	}

	protected void m_38884_(ContainerData data) { dataSlots.add(data); }

	public void m_38946_() {
		if (clientMenu == null) return;
		for (int i = 0; i < f_38839_.size() && i < clientMenu.f_38839_.size(); i++) {
			ItemStack s = f_38839_.get(i).m_7993_();
			Slot c = clientMenu.f_38839_.get(i);
			if (!ItemStack.m_41728_(s, c.m_7993_())) c.m_5852_(s.m_41777_());
		}
		for (int d = 0; d < dataSlots.size() && d < clientMenu.dataSlots.size(); d++) {
			ContainerData from = dataSlots.get(d), to = clientMenu.dataSlots.get(d);
			// a client copy sharing the very same data object (the client level shows the server's own block entities) needs no copy
			if (from != to) for (int i = 0; i < from.m_6499_() && i < to.m_6499_(); i++) to.m_8050_(i, (short) from.m_6413_(i));
		}
	}

	public abstract boolean m_6875_(Player player);

	public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

	public boolean m_6366_(Player player, int button) { return false; }

	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.m_41753_())
			for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
				Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
				ItemStack there = slot.m_7993_();
				if (there.m_41619_() || !ItemStack.m_150942_(stack, there)) continue;
				int move = Math.min(stack.m_41613_(), Math.min(slot.m_5866_(there), there.m_41741_()) - there.m_41613_());
				if (move <= 0) continue;
				there.m_41769_(move);
				stack.m_41774_(move);
				slot.m_6654_();
				moved = true;
			}
		for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
			Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
			if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
			slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
			moved = true;
		}
		return moved;
	}
}
