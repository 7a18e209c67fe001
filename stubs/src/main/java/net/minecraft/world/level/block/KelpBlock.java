// Stand-in for Minecraft's KelpBlock: the growing head of kelp, which grows into water.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public abstract class KelpBlock extends GrowingPlantHeadBlock {
	protected KelpBlock(Properties properties) { super(properties, 0.14); }

	@Override protected boolean m_5971_(BlockState state) { return state.m_60713_(Blocks.f_49990_); }
}
