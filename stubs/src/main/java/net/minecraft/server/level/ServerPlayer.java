// Stand-in for Minecraft's ServerPlayer: the server's player; keeps the chat messages it was sent, and moves between levels.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import dev.architectury.registry.menu.MenuRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final List<Component> messages = new ArrayList<>();
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();

	public ServerPlayer(MinecraftServer server, ServerLevel level) {
		super(level);
		f_8924_ = server;
	}

	/**
	 * Messages only collect in this list; Minecraft's ServerPlayer sends them over the player's
	 * connection.
	 */
	@Override public void m_6352_(Component message, UUID sender) { messages.add(message); }

	// a menu opens on both sides: the client menu comes from the menu type, with no opening data
	@Override public OptionalInt m_5893_(MenuProvider provider) { return provider == null ? OptionalInt.empty() : MenuRegistry.open(this, provider, null); }

	// each tick the open menu pushes slot and data changes to its client copy
	@Override public void m_8119_() {
		super.m_8119_();
		if (f_36096_ != null) f_36096_.m_38946_();
	}

	// leaves the old level's entity list, then joins the target level at the place
	public void m_8999_(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
		m_8127_();
		if (to != f_19853_) {
			((ServerLevel) f_19853_).leave(this);
			f_19853_ = to;
			to.m_7967_(this);
		}
		m_19890_(x, y, z, yRot, xRot);
	}
}
