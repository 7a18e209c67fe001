// Stand-in for Architectury's NetworkManager: packet receivers by side and id; a client-to-server packet reaches the server receiver on a network thread, with the logged-in player; queue hands work to the server thread.
package dev.architectury.networking;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class NetworkManager {
	public enum Side { C2S }

	public interface NetworkReceiver {
		void receive(FriendlyByteBuf buf, PacketContext context);
	}

	public interface PacketContext {
		Player getPlayer();
		void queue(Runnable task);
	}

	private static final Map<Side, Map<ResourceLocation, NetworkReceiver>> RECEIVERS = new EnumMap<>(Side.class);

	public static void registerReceiver(Side side, ResourceLocation id, NetworkReceiver receiver) {
		RECEIVERS.computeIfAbsent(side, s -> new HashMap<>()).put(id, receiver);
	}

	public static void sendToServer(ResourceLocation id, FriendlyByteBuf buf) {
		NetworkReceiver r = RECEIVERS.getOrDefault(Side.C2S, Map.of()).get(id);
		ServerPlayer sender = Minecraft.m_91087_().f_91074_.server;
		if (r == null) return;
		PacketContext context = new PacketContext() {
			public Player getPlayer() { return sender; }
			public void queue(Runnable task) { sender.f_8924_.execute(task); }
		};
		// Blocks until the receiver returns; Minecraft's client sends the packet and returns at
		// once.
		Thread io = new Thread(() -> r.receive(buf, context), "Netty Server IO");
		io.start();
		try {
			io.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
