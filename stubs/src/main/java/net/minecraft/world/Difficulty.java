// Stand-in for Minecraft's Difficulty: the game difficulty.
package net.minecraft.world;

/**
 * Minecraft also has EASY and HARD.
 */
public enum Difficulty { PEACEFUL, NORMAL }
