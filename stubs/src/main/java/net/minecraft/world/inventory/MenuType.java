// Stand-in for Minecraft's MenuType: the kind of a menu, which builds its client side from the opening buffer.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
	public interface Factory<T> {
		T create(int containerId, Inventory inventory, FriendlyByteBuf buf);
	}

	private final Factory<T> factory;

	public MenuType(Factory<T> factory) { this.factory = factory; }

	public T create(int containerId, Inventory inventory, FriendlyByteBuf buf) { return factory.create(containerId, inventory, buf); }
}
