// Stand-in for Minecraft's BaseComponent: own text plus appended siblings (styles are never drawn, so not kept).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public abstract class BaseComponent implements MutableComponent {
	protected final List<Component> siblings = new ArrayList<>();

	protected abstract String contents();

	public MutableComponent m_130940_(ChatFormatting format) { return this; }
	public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

	public String getString() {
		StringBuilder b = new StringBuilder(contents());
		for (Component c : siblings) b.append(c.getString());
		return b.toString();
	}

	@Override public String toString() { return getString(); }
}
