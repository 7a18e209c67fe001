// Stand-in for Minecraft's MutableComponent: chat text that takes appended parts.
package net.minecraft.network.chat;

public interface MutableComponent extends Component {
	MutableComponent m_7220_(Component sibling);

	default MutableComponent m_130946_(String text) { return m_7220_(new TextComponent(text)); }
}
