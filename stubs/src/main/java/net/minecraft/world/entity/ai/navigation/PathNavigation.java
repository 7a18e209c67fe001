// Stand-in for Minecraft's PathNavigation: heads straight for an entity or a place until close.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Starting a move always succeeds here; the game's fails when no path exists.
 */
public class PathNavigation {
	private final Mob mob;
	private Entity target;
	private double tx, ty, tz, speed;
	private boolean moving;

	public PathNavigation(Mob mob) { this.mob = mob; }

	public boolean m_5624_(Entity e, double speed) { target = e; this.speed = speed; moving = true; return true; }
	public boolean m_26571_() { return !moving; }
	public void m_26573_() { moving = false; target = null; }

	public void tick() {
		if (!moving) return;
		if (target != null) { tx = target.m_20185_(); ty = target.m_20186_(); tz = target.m_20189_(); }
		double dx = tx - mob.m_20185_(), dz = tz - mob.m_20189_();
		if (dx * dx + dz * dz < 1 || target != null && target.m_146910_()) m_26573_();
		else mob.m_21566_().m_6849_(tx, ty, tz, speed);
	}
}
