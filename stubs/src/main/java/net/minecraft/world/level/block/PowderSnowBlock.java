// Stand-in for Minecraft's PowderSnowBlock: a soft block entities sink into.
package net.minecraft.world.level.block;

public class PowderSnowBlock extends Block {
	public PowderSnowBlock(Properties properties) { super(properties); }
}
