// Stand-in for Minecraft's Heightmap: the kinds of top-block height a spawn placement is measured on.
package net.minecraft.world.level.levelgen;

public class Heightmap {
	public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
