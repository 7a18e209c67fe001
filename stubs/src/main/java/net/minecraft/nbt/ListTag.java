// Stand-in for Minecraft's ListTag: an ordered NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Object> implements Tag {
	public ListTag m_6426_() {
		ListTag l = new ListTag();
		for (Object v : this) l.add(Tag.copyOf(v));
		return l;
	}

	/**
	 * A negative index throws here; the game gives an empty tag.
	 */
	public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}
