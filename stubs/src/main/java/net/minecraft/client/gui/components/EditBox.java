// Stand-in for Minecraft's EditBox: a text field (at most 32 characters) that tells its responder each new value.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {}

	public String m_94155_() { return value; }
	public void m_94151_(Consumer<String> responder) { this.responder = responder; }

	public void m_94144_(String text) {
		value = text.length() > 32 ? text.substring(0, 32) : text;
		if (responder != null) responder.accept(value);
	}
}
