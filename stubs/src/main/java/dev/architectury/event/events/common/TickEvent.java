// Stand-in for Architectury's TickEvent: tick callbacks; the server fires SERVER_LEVEL_POST after each level tick.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.level.ServerLevel;

public interface TickEvent<T> {
	Event<ServerLevelTick> SERVER_LEVEL_POST = new Event<>(ls -> level -> ls.forEach(l -> l.tick(level)));

	void tick(T instance);

	interface ServerLevelTick extends TickEvent<ServerLevel> {}
}
