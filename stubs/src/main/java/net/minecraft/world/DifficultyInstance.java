// Stand-in for Minecraft's DifficultyInstance: the difficulty at a place when something spawns.
package net.minecraft.world;

public class DifficultyInstance {
	/**
	 * The difficulty is dropped here; Minecraft's instance keeps it.
	 */
	public DifficultyInstance(Difficulty difficulty) {}
}
