// Stand-in for Architectury's EventBuses: each mod's Forge event bus, registered once by the mod.
package dev.architectury.platform.forge;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.IEventBus;

public class EventBuses {
	public static final Map<String, IEventBus> BUSES = new HashMap<>();

	public static void registerModEventBus(String modId, IEventBus bus) {
		if (BUSES.putIfAbsent(modId, bus) != null) throw new IllegalStateException("Event bus of mod " + modId + " registered twice");
	}
}
