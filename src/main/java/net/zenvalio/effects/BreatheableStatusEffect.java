package net.zenvalio.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marks an entity standing in breathable air (a sealed, supplied room); the environment check
 * spares it from suffocation, heat and pressure while the effect lasts.
 */
public class BreatheableStatusEffect extends MobEffect {
	public static final MobEffect INSTANCE = new BreatheableStatusEffect();

	protected BreatheableStatusEffect() {
		// Beneficial, so it shows as a positive effect; 0x99DDFF is its colour.
		super(MobEffectCategory.BENEFICIAL, 0x99DDFF);
	}
}
