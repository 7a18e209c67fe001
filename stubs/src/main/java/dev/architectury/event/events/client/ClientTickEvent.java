// Stand-in for Architectury's ClientTickEvent: client tick callbacks; the client fires CLIENT_POST at the end of each tick.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.client.Minecraft;

public interface ClientTickEvent<T> {
	Event<Client> CLIENT_POST = new Event<>(ls -> client -> ls.forEach(l -> l.tick(client)));

	void tick(T instance);

	interface Client extends ClientTickEvent<Minecraft> {}
}
