// Stand-in for Minecraft's GuiComponent: the GUI drawing helpers (blit, fill, strings); nothing is drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
	public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int color) {}
	public static void m_93208_(PoseStack pose, Font font, String text, int x, int y, int color) {}
	public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int w, int h, int texW, int texH) {}
	public void m_93228_(PoseStack pose, int x, int y, int u, int v, int w, int h) {}
}
