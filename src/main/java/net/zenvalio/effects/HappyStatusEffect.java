package net.zenvalio.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Given to villagers in a life-supported room; the amplifier is the room's luxury score.
 */
public class HappyStatusEffect extends MobEffect {
	public static final MobEffect INSTANCE = new HappyStatusEffect();

	protected HappyStatusEffect() {
		// Beneficial; 0xFFDD44 is its colour.
		super(MobEffectCategory.BENEFICIAL, 0xFFDD44);
	}
}
