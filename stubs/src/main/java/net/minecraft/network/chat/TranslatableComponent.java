// Stand-in for Minecraft's TranslatableComponent: text named by a translation key; with no language loaded the key itself shows.
package net.minecraft.network.chat;

public class TranslatableComponent extends BaseComponent {
	private final String key;

	public TranslatableComponent(String key) { this.key = key; }

	protected String contents() { return key; }
}
