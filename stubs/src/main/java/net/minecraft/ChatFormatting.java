// Stand-in for Minecraft's ChatFormatting: chat colours and styles.
package net.minecraft;

public enum ChatFormatting {
	BLUE, AQUA, RED, GOLD
}
