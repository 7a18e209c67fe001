// Stand-in for Architectury's LifecycleEvent: common setup and server lifecycle callbacks; the launcher fires SETUP and SERVER_STARTING.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
	Event<Runnable> SETUP = new Event<>(ls -> () -> ls.forEach(Runnable::run));
	Event<ServerState> SERVER_STARTING = new Event<>(ls -> server -> ls.forEach(l -> l.stateChanged(server)));

	interface ServerState {
		void stateChanged(MinecraftServer server);
	}
}
