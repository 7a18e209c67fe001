// Stand-in for Minecraft's Mth: maths helpers.
package net.minecraft.util;

public class Mth {
	/**
	 * Exact sine here; Minecraft reads a lookup table.
	 */
	public static float m_14031_(float angle) { return (float) Math.sin(angle); }
}
