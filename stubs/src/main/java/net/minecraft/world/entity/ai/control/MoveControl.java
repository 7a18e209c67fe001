// Stand-in for Minecraft's MoveControl: turns a wanted place or a strafe into the mob's horizontal motion.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Sets velocity directly and faces the goal at once; the game turns gradually and feeds walking
 * input instead.
 */
public class MoveControl {
	private final Mob mob;
	private double wx, wz, speed;
	private float forward, side;
	private int op;

	public MoveControl(Mob mob) { this.mob = mob; }

	public void m_6849_(double x, double y, double z, double speed) { wx = x; wz = z; this.speed = speed; op = 1; }
	public void m_24988_(float forward, float side) { this.forward = forward; this.side = side; speed = 1; op = 2; }

	public void tick() {
		if (op == 0) return;
		double v = mob.m_21133_(Attributes.f_22279_) * speed, yaw;
		if (op == 1) {
			yaw = Math.atan2(wz - mob.m_20189_(), wx - mob.m_20185_());
			mob.m_146922_((float) Math.toDegrees(yaw) - 90);
			mob.m_20334_(Math.cos(yaw) * v, mob.m_20184_().f_82480_, Math.sin(yaw) * v);
		} else {
			yaw = Math.toRadians(mob.m_146908_());
			double s = Math.sin(yaw), c = Math.cos(yaw);
			mob.m_20334_((side * c - forward * s) * v, mob.m_20184_().f_82480_, (forward * c + side * s) * v);
		}
		op = 0;
	}
}
