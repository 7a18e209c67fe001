// Stand-in for Minecraft's AgeableMob: a mob with an age (negative while a baby, counting up to 0).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	private int age;

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

	public int m_146764_() { return age; }
	/**
	 * Only stores the age; Minecraft's also updates the baby flag.
	 */
	public void m_146762_(int age) { this.age = age; }
	@Override protected void aiStep() {
		super.aiStep();
		if (age < 0) age++; else if (age > 0) age--;
	}
	@Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("Age", age); }
	@Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); age = tag.m_128451_("Age"); }
}
