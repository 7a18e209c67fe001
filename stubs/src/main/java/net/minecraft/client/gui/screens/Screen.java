// Stand-in for Minecraft's Screen: a GUI screen; opening it sizes it and runs init, which adds its widgets; rendering it renders the widgets added as renderables.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Screen extends GuiComponent {
	private final List<AbstractWidget> children = new ArrayList<>(), renderables = new ArrayList<>();
	protected ItemRenderer f_96542_;
	protected Font f_96547_;
	public int f_96543_, f_96544_;

	protected Screen(Component title) {}

	public void m_6575_(Minecraft minecraft, int width, int height) {
		f_96542_ = minecraft.m_91291_();
		f_96547_ = minecraft.f_91062_;
		f_96543_ = width;
		f_96544_ = height;
		children.clear();
		renderables.clear();
		m_7856_();
	}

	protected void m_7856_() {}

	public List<AbstractWidget> m_6702_() { return children; }
	protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); children.add(widget); return widget; }
	protected <T extends AbstractWidget> T m_7787_(T widget) { children.add(widget); return widget; }

	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) { for (AbstractWidget w : renderables) w.m_6305_(pose, mouseX, mouseY, partialTicks); }
	public void m_7333_(PoseStack pose) {}
	/**
	 * Only the text is drawn, without the game's tooltip box.
	 */
	public void m_96602_(PoseStack pose, Component text, int x, int y) { f_96547_.m_92889_(pose, text, x + 12, y - 12, 0xFFFFFF); }
	/**
	 * Draws nothing, so these lines never reach the font's drawn list; the game draws them as a
	 * tooltip.
	 */
	public void m_96597_(PoseStack pose, List<Component> lines, int x, int y) {}
	protected void m_6057_(PoseStack pose, ItemStack stack, int x, int y) {}
}
