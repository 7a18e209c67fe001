// Stand-in for Minecraft's FluidTags (with Forge's create): fluid tag keys.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
	public static TagKey<Fluid> create(ResourceLocation name) { return TagKey.m_203882_(Registry.f_122899_, name); }
}
