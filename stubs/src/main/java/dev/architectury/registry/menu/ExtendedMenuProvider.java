// Stand-in for Architectury's ExtendedMenuProvider: a menu provider that writes extra opening data for the client.
package dev.architectury.registry.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;

public interface ExtendedMenuProvider extends MenuProvider {
	void saveExtraData(FriendlyByteBuf buf);
}
