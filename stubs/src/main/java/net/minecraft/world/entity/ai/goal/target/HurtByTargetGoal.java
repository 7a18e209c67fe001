// Stand-in for Minecraft's HurtByTargetGoal: target whoever last hurt the mob (unless of an ignored class).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
	private final PathfinderMob mob;
	private final Class<?>[] ignored;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) {
		this.mob = mob; this.ignored = ignored;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	public HurtByTargetGoal m_26044_(Class<?>... alertTypes) { return this; }

	@Override public boolean m_8036_() {
		LivingEntity a = mob.m_21188_();
		if (a == null || !a.m_6084_() || a == mob.m_5448_()) return false;
		for (Class<?> c : ignored) if (c.isInstance(a)) return false;
		return true;
	}
	@Override public boolean m_8045_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
	@Override public void m_8056_() { mob.m_6710_(mob.m_21188_()); }
	@Override public void m_8041_() { mob.m_6710_(null); }
}
