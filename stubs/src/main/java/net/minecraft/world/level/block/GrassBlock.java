// Stand-in for Minecraft's GrassBlock: a grass-covered soil block.
package net.minecraft.world.level.block;

public class GrassBlock extends Block {
	public GrassBlock(Properties properties) { super(properties); }
}
