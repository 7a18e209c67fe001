// Stand-in for Minecraft's Button: a widget that runs its OnPress callback when pressed and draws its message when rendered.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	protected final OnPress f_93717_;
	private final Component message;

	public Button(int x, int y, int width, int height, Component message, OnPress onPress) { f_93717_ = onPress; this.message = message; }

	public void m_5691_() { f_93717_.m_93750_(this); }

	@Override public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) { Minecraft.m_91087_().f_91062_.m_92889_(pose, message, 0, 0, 0xFFFFFF); }

	public interface OnPress {
		void m_93750_(Button button);
	}
}
