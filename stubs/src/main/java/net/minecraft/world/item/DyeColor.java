// Stand-in for Minecraft's DyeColor: the sixteen dye colours by numeric id.
package net.minecraft.world.item;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public int m_41060_() { return ordinal(); }
	public static DyeColor m_41053_(int id) { return id < 0 || id >= values().length ? WHITE : values()[id]; }
}
