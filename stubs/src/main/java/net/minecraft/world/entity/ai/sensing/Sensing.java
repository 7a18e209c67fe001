// Stand-in for Minecraft's Sensing: whether a mob can see another entity (no solid block between their eyes).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
	private final Mob mob;

	public Sensing(Mob mob) { this.mob = mob; }

	public boolean m_148306_(Entity e) {
		if (e.f_19853_ != mob.f_19853_) return false;
		Vec3 a = mob.m_20299_(1), b = e.m_20299_(1);
		double len = Math.sqrt(mob.m_20275_(e.m_20185_(), e.m_20186_(), e.m_20189_()));
		for (double t = 0; t < 1; t += 0.1 / Math.max(len, 0.1)) {
			BlockPos p = new BlockPos(a.f_82479_ + (b.f_82479_ - a.f_82479_) * t, a.f_82480_ + (b.f_82480_ - a.f_82480_) * t, a.f_82481_ + (b.f_82481_ - a.f_82481_) * t);
			if (!mob.f_19853_.m_8055_(p).m_60795_()) return false;
		}
		return true;
	}
}
