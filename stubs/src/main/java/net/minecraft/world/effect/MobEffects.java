// Stand-in for Minecraft's MobEffects: the game's effect constants the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
	public static final MobEffect f_19605_ = Registry.of(Registry.f_122900_).register(new ResourceLocation("regeneration"), new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB));
}
