// Stand-in for Minecraft's ProjectileUtil: ray hits on entities, and which hand holds a weapon.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	// the nearest entity in the box (not the shooter) whose box, grown by its pick radius, the segment from-to crosses
	public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistSqr) {
		EntityHitResult best = null;
		double bestD = maxDistSqr;
		for (Entity e : shooter.f_19853_.m_45933_(shooter, box)) {
			if (!filter.test(e)) continue;
			// Every box grows by a fixed 0.3 here, where the game uses each entity's own pick
			// radius.
			AABB b = e.m_142469_().m_82377_(0.3, 0.3, 0.3);
			double t = clip(b, from, to);
			if (t < 0) continue;
			Vec3 hit = from.m_82549_(to.m_82546_(from).m_82490_(t));
			double d = hit.m_82557_(from);
			if (d < bestD) { bestD = d; best = new EntityHitResult(e, hit); }
		}
		return best;
	}

	// slab test: the fraction of the segment where it enters the box, or -1
	private static double clip(AABB b, Vec3 a, Vec3 c) {
		double[] lo = { b.f_82288_, b.f_82289_, b.f_82290_ }, hi = { b.f_82291_, b.f_82292_, b.f_82293_ };
		double[] p = { a.f_82479_, a.f_82480_, a.f_82481_ }, d = { c.f_82479_ - a.f_82479_, c.f_82480_ - a.f_82480_, c.f_82481_ - a.f_82481_ };
		double t0 = 0, t1 = 1;
		for (int i = 0; i < 3; i++) {
			if (d[i] == 0) { if (p[i] < lo[i] || p[i] > hi[i]) return -1; continue; }
			double u = (lo[i] - p[i]) / d[i], v = (hi[i] - p[i]) / d[i];
			t0 = Math.max(t0, Math.min(u, v));
			t1 = Math.min(t1, Math.max(u, v));
		}
		return t0 <= t1 ? t0 : -1;
	}

	public static InteractionHand m_37297_(LivingEntity mob, Item item) {
		return mob.m_21205_().m_41720_() == item ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
	}
}
