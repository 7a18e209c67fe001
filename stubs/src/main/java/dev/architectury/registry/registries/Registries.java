// Stand-in for Architectury's Registries: the per-mod registry access object, one per mod id.
package dev.architectury.registry.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Registries {
	private static final Map<String, Registries> BY_MOD = new ConcurrentHashMap<>();

	private Registries() {}

	public static Registries get(String modid) { return BY_MOD.computeIfAbsent(modid, m -> new Registries()); }
}
