// Stand-in for Minecraft's Vex: a small flying monster (no gravity).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Vex extends Monster {
	public Vex(EntityType<? extends Vex> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder m_34040_() { return Monster.m_33035_().m_22268_(Attributes.f_22276_, 14).m_22268_(Attributes.f_22281_, 4); }
	@Override protected double gravity() { return 0; }
}
