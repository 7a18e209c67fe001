// Stand-in for Minecraft's Font: measures text (6 pixels a character); draws nothing but keeps the text drawn in the current frame.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class Font {
	public final List<String> drawn = new ArrayList<>();

	public int m_92895_(String text) { return text.length() * 6; }
	public int m_92852_(Component text) { return m_92895_(text.getString()); }
	public int m_92883_(PoseStack pose, String text, float x, float y, int color) { drawn.add(text); return (int) x + m_92895_(text); }
	public int m_92889_(PoseStack pose, Component text, float x, float y, int color) { return m_92883_(pose, text.getString(), x, y, color); }
}
