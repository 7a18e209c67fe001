// Stand-in for Forge's ForgeRegistryEntry: a registry entry that knows the name it was registered under.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {
	private ResourceLocation registryName;

	public ResourceLocation getRegistryName() { return registryName; }
	/**
	 * Replaces any earlier name here; Forge throws once a name is set.
	 */
	public void setRegistryName(ResourceLocation name) { registryName = name; }
}
