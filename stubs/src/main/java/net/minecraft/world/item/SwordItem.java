// Stand-in for Minecraft's SwordItem: a tiered melee weapon whose durability is its tier's uses.
package net.minecraft.world.item;

public class SwordItem extends Item {
	/**
	 * Damage and speed are ignored here, unlike the game.
	 */
	public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) { super(properties.m_41499_(tier.m_6609_())); }
}
