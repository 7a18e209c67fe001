// Stand-in for Architectury's LifecycleEvent: server lifecycle callbacks; the launcher fires SERVER_STARTING.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
	Event<ServerState> SERVER_STARTING = new Event<>(ls -> server -> ls.forEach(l -> l.stateChanged(server)));

	interface ServerState {
		void stateChanged(MinecraftServer server);
	}
}
