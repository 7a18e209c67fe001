// Stand-in for Minecraft's MobType: the creature family, which some enchantments care about.
package net.minecraft.world.entity;

/**
 * Only two of Minecraft's mob types exist here.
 */
public class MobType {
	public static final MobType f_21640_ = new MobType();
	public static final MobType f_21642_ = new MobType();
}
