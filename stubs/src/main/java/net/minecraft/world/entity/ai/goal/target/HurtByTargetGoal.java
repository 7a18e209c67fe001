// Stand-in for Minecraft's HurtByTargetGoal: target whoever last hurt the mob (unless of an ignored class), alerting its kind.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends Goal {
	private final PathfinderMob mob;
	private final Class<?>[] ignored;
	private Class<?>[] alertIgnored;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) {
		this.mob = mob; this.ignored = ignored;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	// setAlertOthers: on start, idle mobs of the same class within follow range (10 up and down) take the attacker too
	public HurtByTargetGoal m_26044_(Class<?>... ignoredTypes) { alertIgnored = ignoredTypes; return this; }

	@Override public boolean m_8036_() {
		LivingEntity a = mob.m_21188_();
		// Any live attacker that is not already the target qualifies here; Minecraft also checks
		// hurt time and targeting conditions.
		if (a == null || !a.m_6084_() || a == mob.m_5448_()) return false;
		for (Class<?> c : ignored) if (c.isInstance(a)) return false;
		return true;
	}
	@Override public boolean m_8045_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
	@Override public void m_8056_() {
		LivingEntity a = mob.m_21188_();
		mob.m_6710_(a);
		if (alertIgnored == null) return;
		double r = mob.m_21133_(Attributes.f_22277_);
		AABB box = new AABB(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob.m_20185_() + 1, mob.m_20186_() + 1, mob.m_20189_() + 1).m_82377_(r, 10, r);
		for (Mob o : mob.f_19853_.m_6443_(mob.getClass(), box, o -> o != mob && o.m_5448_() == null))
			if (Arrays.stream(alertIgnored).noneMatch(c -> c.isInstance(o))) o.m_6710_(a);
	}
	@Override public void m_8041_() { mob.m_6710_(null); }
}
