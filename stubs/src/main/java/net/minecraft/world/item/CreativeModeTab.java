// Stand-in for Minecraft's CreativeModeTab: a labelled tab of the creative inventory.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
	protected CreativeModeTab(String label) {}
}
