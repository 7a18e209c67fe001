// Stand-in for Minecraft's GrowingPlantBodyBlock: the stem of an upward plant; it turns back into the head when nothing of the plant is above.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GrowingPlantBodyBlock extends Block {
	protected GrowingPlantBodyBlock(Properties properties) { super(properties); }

	@Override public BlockState m_7417_(BlockState state, Direction d, BlockState n, LevelAccessor level, BlockPos pos, BlockPos npos) {
		// The game gives the new head a random age; this one's age is 0.
		return d == Direction.UP && !n.m_60713_(this) && !n.m_60713_(m_7272_()) ? m_7272_().m_49966_() : state;
	}

	protected abstract GrowingPlantHeadBlock m_7272_();
}
