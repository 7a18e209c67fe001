// Stand-in for Minecraft's Sheep: an ageable farm animal with a wool colour.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's sheep, there is no sheared state, saved or otherwise.
 */
public class Sheep extends AgeableMob {
	private DyeColor color = DyeColor.m_41053_(0);

	public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }

	public DyeColor m_29874_() { return color; }
	public void m_29855_(DyeColor c) { color = c; }
	@Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("Color", color.m_41060_()); }
	@Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); color = DyeColor.m_41053_(tag.m_128451_("Color")); }
}
