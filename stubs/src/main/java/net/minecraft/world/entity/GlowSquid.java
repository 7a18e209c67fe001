// Stand-in for Minecraft's GlowSquid: a glowing water mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class GlowSquid extends PathfinderMob {
	public GlowSquid(EntityType<? extends GlowSquid> type, Level level) { super(type, level); }

	@Override public boolean m_6040_() { return true; }
}
