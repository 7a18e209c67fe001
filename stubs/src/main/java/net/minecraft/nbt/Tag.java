// Stand-in for Minecraft's Tag: a value in an NBT tree that can copy itself.
package net.minecraft.nbt;

public interface Tag {
	Tag m_6426_();

	static Object copyOf(Object v) { return v instanceof Tag t ? t.m_6426_() : v; }
}
