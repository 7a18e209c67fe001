// Stand-in for Architectury's MenuRegistry: menu types fed by an opening buffer, opening a menu on both sides, and client screen factories.
package dev.architectury.registry.menu;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuRegistry {
	public interface ExtendedMenuTypeFactory<T extends AbstractContainerMenu> {
		T create(int id, Inventory inventory, FriendlyByteBuf buf);
	}

	public interface ScreenFactory<H extends AbstractContainerMenu, S extends Screen> {
		S create(H menu, Inventory inventory, Component title);
	}

	private static final Map<MenuType<?>, ScreenFactory<?, ?>> SCREENS = new HashMap<>();
	private static int nextId;

	public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) { return new MenuType<>(factory::create); }

	public static <H extends AbstractContainerMenu, S extends Screen> void registerScreenFactory(MenuType<? extends H> type, ScreenFactory<H, S> factory) { SCREENS.put(type, factory); }

	public static void openExtendedMenu(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> writer) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		writer.accept(buf);
		open(player, provider, buf);
	}

	// Host: the server menu from the provider, then the client menu from the menu type's factory reading buf (null for a plain
	// menu, as the loader passes), then the client screen from the registered screen factory.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static OptionalInt open(ServerPlayer player, MenuProvider provider, FriendlyByteBuf buf) {
		// Ids never wrap here; Minecraft's per-player counter cycles 1 to 100.
		int id = ++nextId;
		AbstractContainerMenu server = provider.m_7208_(id, player.m_150109_(), player);
		if (server == null) return OptionalInt.empty();
		player.f_36096_ = server;
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		if (local == null) return OptionalInt.of(id);
		AbstractContainerMenu client = server.m_6772_().create(id, local.m_150109_(), buf);
		server.clientMenu = client;
		local.f_36096_ = client;
		server.m_38946_();
		ScreenFactory factory = SCREENS.get(server.m_6772_());
		// The screen opens at once here; Minecraft waits for the open-screen packet.
		if (factory != null) Minecraft.m_91087_().m_91152_(factory.create(client, local.m_150109_(), provider.m_5446_()));
		return OptionalInt.of(id);
	}
}
