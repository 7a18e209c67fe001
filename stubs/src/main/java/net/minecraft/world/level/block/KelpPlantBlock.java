// Stand-in for Minecraft's KelpPlantBlock: the stem of kelp.
package net.minecraft.world.level.block;

public abstract class KelpPlantBlock extends GrowingPlantBodyBlock {
	protected KelpPlantBlock(Properties properties) { super(properties); }
}
