// Stand-in for Minecraft's SeagrassBlock: an underwater plant.
package net.minecraft.world.level.block;

public class SeagrassBlock extends Block {
	protected SeagrassBlock(Properties properties) { super(properties); }
}
