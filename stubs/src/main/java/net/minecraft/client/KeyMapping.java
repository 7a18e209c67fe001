// Stand-in for Minecraft's KeyMapping: a named key binding that counts its clicks.
package net.minecraft.client;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public class KeyMapping {
	private final String name, category;
	private final int key;
	private int clickCount;
	private boolean down;

	public KeyMapping(String name, int key, String category) { this.name = name; this.key = key; this.category = category; }

	public void press() { down = true; clickCount++; }
	public void m_7249_(boolean down) { this.down = down; }
	public boolean m_90857_() { return down; }

	public boolean m_90859_() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	/**
	 * Key code as one character, not the game's translated key name.
	 */
	public Component m_90863_() { return new TextComponent(Character.toString(key)); }

	@Override public String toString() { return name + " (" + category + ")"; }
}
