// Stand-in for Minecraft's LookControl: turns the mob to look at something.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	private final Mob mob;

	public LookControl(Mob mob) { this.mob = mob; }

	/**
	 * Turns at once here; Minecraft turns over several ticks.
	 */
	public void m_24960_(Entity e, float maxYaw, float maxPitch) { mob.m_21391_(e, maxYaw, maxPitch); }
}
