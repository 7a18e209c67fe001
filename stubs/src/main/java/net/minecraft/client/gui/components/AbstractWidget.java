// Stand-in for Minecraft's AbstractWidget: a GUI element of a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiComponent;

public abstract class AbstractWidget extends GuiComponent {
}
