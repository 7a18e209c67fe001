// Stand-in for Minecraft's AbstractFish: a water mob that can be caught in a bucket.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's fish, no bucket-origin state or swimming goals exist here.
 */
public abstract class AbstractFish extends PathfinderMob {
	protected AbstractFish(EntityType<? extends AbstractFish> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder m_27495_() { return Mob.m_21552_().m_22268_(Attributes.f_22276_, 3); }
	public abstract ItemStack m_28282_();
	@Override public boolean m_6040_() { return true; }
}
