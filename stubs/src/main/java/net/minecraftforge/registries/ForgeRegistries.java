// Stand-in for Forge's ForgeRegistries: Forge's handles on the game registries.
package net.minecraftforge.registries;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistries {
	private static final ITagManager<Fluid> FLUID_TAGS = new ITagManager<>();
	public static final IForgeRegistry<Fluid> FLUIDS = () -> FLUID_TAGS;
}
