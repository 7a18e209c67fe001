// Stand-in for Minecraft's AbstractWidget: a GUI element of a screen; rendering it draws nothing unless a widget says otherwise.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiComponent;

public abstract class AbstractWidget extends GuiComponent {
	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {}
}
