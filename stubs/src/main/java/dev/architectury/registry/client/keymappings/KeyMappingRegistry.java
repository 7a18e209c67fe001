// Stand-in for Architectury's KeyMappingRegistry: adds a mod's key mapping to the game's controls (no controls screen here, so nothing is kept).
package dev.architectury.registry.client.keymappings;

import net.minecraft.client.KeyMapping;

public class KeyMappingRegistry {
	public static void register(KeyMapping mapping) {}
}
