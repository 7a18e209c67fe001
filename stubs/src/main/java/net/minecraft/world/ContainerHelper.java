// Stand-in for Minecraft's ContainerHelper: saves and loads a stack list under "Items", by slot.
package net.minecraft.world;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
	public static CompoundTag m_18973_(CompoundTag tag, List<ItemStack> items) {
		ListTag list = new ListTag();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).m_41619_()) continue;
			CompoundTag t = new CompoundTag();
			t.m_128344_("Slot", (byte) i);
			list.add(items.get(i).m_41739_(t));
		}
		// No "Items" list is written when every stack is empty; Minecraft's two-argument save
		// always writes one.
		if (!list.isEmpty()) tag.m_128365_("Items", list);
		return tag;
	}

	public static void m_18980_(CompoundTag tag, List<ItemStack> items) {
		ListTag list = tag.m_128437_("Items");
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.m_128728_(i);
			int slot = t.m_128445_("Slot") & 255;
			if (slot < items.size()) items.set(slot, ItemStack.m_41712_(t));
		}
	}
}
