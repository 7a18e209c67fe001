// Stand-in for Minecraft's MutableComponent: chat text that takes styles and appended parts.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
	MutableComponent m_130940_(ChatFormatting format);
	MutableComponent m_7220_(Component sibling);

	default MutableComponent m_130946_(String text) { return m_7220_(new TextComponent(text)); }
}
