package net.zenvalio.effects;

import net.minecraft.world.damagesource.DamageSource;

/**
 * Holds nothing but the damage source constant.
 */
public class AtmosphereDamage {
	/**
	 * Damage from a missing or hostile atmosphere; armour does not block it.
	 */
	public static final DamageSource SUFFOCATE = new DamageSource("suffocate").m_19380_();
}
