// Stand-in for Minecraft's Shulker: a boxed monster that stays in place.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly here; the game's shulker is a golem.
 */
public class Shulker extends Mob {
	public Shulker(EntityType<? extends Shulker> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder m_33477_() { return Mob.m_21552_().m_22268_(Attributes.f_22276_, 30); }
}
