// Stand-in for Minecraft's Pillager: a ranged illager monster that fights back when hurt.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

public class Pillager extends Monster implements RangedAttackMob {
	public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); }

	@Override protected void m_8099_() { f_21346_.m_25352_(1, new HurtByTargetGoal(this)); }
	/**
	 * Fires nothing here, unlike Minecraft.
	 */
	@Override public void m_6504_(LivingEntity target, float power) {}
}
