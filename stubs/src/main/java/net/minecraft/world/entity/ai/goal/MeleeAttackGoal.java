// Stand-in for Minecraft's MeleeAttackGoal: walk to the target and hit it when in reach, once a second.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * Re-aims at the target every tick with no path delay, and hits without swinging an arm, unlike
 * the game's goal.
 */
public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob f_25540_;
	private final double speed;
	private final boolean followUnseen;
	private int cooldown;

	public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followUnseen) {
		f_25540_ = mob; this.speed = speed; this.followUnseen = followUnseen;
		m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override public boolean m_8036_() { LivingEntity t = f_25540_.m_5448_(); return t != null && t.m_6084_(); }
	@Override public boolean m_8045_() { return m_8036_() && (followUnseen || f_25540_.m_21574_().m_148306_(f_25540_.m_5448_())); }
	@Override public void m_8056_() { f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speed); f_25540_.m_21561_(true); }
	@Override public void m_8041_() { f_25540_.m_21573_().m_26573_(); f_25540_.m_21561_(false); }
	@Override public void m_8037_() {
		LivingEntity t = f_25540_.m_5448_();
		f_25540_.m_21563_().m_24960_(t, 30, 30);
		f_25540_.m_21573_().m_5624_(t, speed);
		double w = f_25540_.m_142469_().f_82291_ - f_25540_.m_142469_().f_82288_;
		if (--cooldown <= 0 && f_25540_.m_20280_(t) <= w * 2 * w * 2 + (t.m_142469_().f_82291_ - t.m_142469_().f_82288_)) {
			cooldown = 20;
			f_25540_.m_7327_(t);
		}
	}
}
