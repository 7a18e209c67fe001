// Stand-in for Minecraft's ItemRenderer: draws item icons (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
	public void m_115123_(ItemStack stack, int x, int y) {}
}
