// Stand-in for Minecraft's UseAnim: how a held item is animated while in use.
package net.minecraft.world.item;

public enum UseAnim {
	NONE, EAT, BOW
}
