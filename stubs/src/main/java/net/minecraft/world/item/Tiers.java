// Stand-in for Minecraft's Tiers: the vanilla tool materials the mod names, with their uses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
	NETHERITE(2031);

	private final int uses;

	Tiers(int uses) { this.uses = uses; }

	public int m_6609_() { return uses; }
}
