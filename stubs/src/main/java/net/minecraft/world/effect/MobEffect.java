// Stand-in for Minecraft's MobEffect: a status effect kind; its tick hooks run while an instance lasts.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	protected MobEffect(MobEffectCategory category, int color) {}

	// regeneration heals one point every 50 >> amplifier ticks; other effects do nothing per tick here
	public boolean m_6584_(int duration, int amplifier) {
		// Only regeneration acts here; Minecraft's other effects do their own work.
		if (this != MobEffects.f_19605_) return false;
		int k = 50 >> amplifier;
		return k == 0 || duration % k == 0;
	}
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (this == MobEffects.f_19605_ && entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1);
	}
}
