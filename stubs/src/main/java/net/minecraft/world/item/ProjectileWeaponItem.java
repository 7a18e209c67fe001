// Stand-in for Minecraft's ProjectileWeaponItem: a ranged weapon that says which stacks it shoots and how far.
package net.minecraft.world.item;

import java.util.function.Predicate;

public abstract class ProjectileWeaponItem extends Item {
	public ProjectileWeaponItem(Properties properties) { super(properties); }

	public abstract Predicate<ItemStack> m_6437_();
	public abstract int m_6615_();
}
