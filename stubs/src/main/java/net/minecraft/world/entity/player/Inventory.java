// Stand-in for Minecraft's Inventory: a player's 36 item slots, 4 armour slots, off hand and selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
	public int f_35977_;
	public final Player f_35978_;

	public Inventory(Player player) { f_35978_ = player; }

	/**
	 * Unlike Minecraft, there is no check that the selected slot is a hotbar slot (0 to 8), where
	 * Minecraft gives an empty stack.
	 */
	public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
	public ItemStack m_36052_(int slot) { return f_35975_.get(slot); }

	private NonNullList<ItemStack> part(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }
	private int local(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

	@Override public int m_6643_() { return 41; }
	@Override public boolean m_7983_() {
		for (int i = 0; i < 41; i++) if (!m_8020_(i).m_41619_()) return false;
		return true;
	}
	@Override public ItemStack m_8020_(int slot) { return part(slot).get(local(slot)); }
	@Override public ItemStack m_7407_(int slot, int count) { ItemStack s = m_8020_(slot); return s.m_41619_() ? ItemStack.f_41583_ : s.m_41620_(count); }
	@Override public ItemStack m_8016_(int slot) { ItemStack s = m_8020_(slot); m_6836_(slot, ItemStack.f_41583_); return s; }
	@Override public void m_6836_(int slot, ItemStack stack) { part(slot).set(local(slot), stack); }
	@Override public void m_6596_() {}
	/**
	 * Only the owner passes here, unlike Minecraft, which accepts any player within 8 blocks of an
	 * owner not yet removed.
	 */
	@Override public boolean m_6542_(Player player) { return player == f_35978_; }
	@Override public void m_6211_() { for (int i = 0; i < 41; i++) m_6836_(i, ItemStack.f_41583_); }
}
