// Stand-in for Minecraft's ChestMenu: rows of nine container slots above the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
	public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>((id, inv, buf) -> m_39237_(id, inv, new SimpleContainer(27)));
	private final Container container;

	public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
		super(type, id);
		// Minecraft also checks that the container has rows times nine slots and tells the
		// container the player opened it; neither happens here.
		this.container = container;
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < 9; c++) m_38897_(new Slot(container, c + r * 9, 8 + c * 18, 18 + r * 18));
		int y = (rows - 4) * 18;
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c + r * 9 + 9, 8 + c * 18, 103 + r * 18 + y));
		for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c, 8 + c * 18, 161 + y));
	}

	public static ChestMenu m_39237_(int id, Inventory inventory, Container container) { return new ChestMenu(GENERIC_9x3, id, inventory, container, 3); }

	public boolean m_6875_(Player player) { return container.m_6542_(player); }

	public ItemStack m_7648_(Player player, int index) {
		Slot slot = f_38839_.get(index);
		if (!slot.m_6657_()) return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_(), copy = stack.m_41777_();
		// Minecraft splits at rows times nine here, not at the container size.
		int n = container.m_6643_();
		if (!(index < n ? m_38903_(stack, n, f_38839_.size(), true) : m_38903_(stack, 0, n, false))) return ItemStack.f_41583_;
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		else slot.m_6654_();
		return copy;
	}
}
