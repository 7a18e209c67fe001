// Stand-in for Minecraft's GrowingPlantHeadBlock: the growing tip of an upward plant; random ticks grow it by one block until age 25.
package net.minecraft.world.level.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class GrowingPlantHeadBlock extends Block {
	public static final IntegerProperty f_53924_ = IntegerProperty.m_61631_("age", 0, 25);
	private final double growPerTickProbability;

	protected GrowingPlantHeadBlock(Properties properties, double growPerTickProbability) { super(properties); this.growPerTickProbability = growPerTickProbability; }

	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_53924_); }
	@Override public boolean m_6724_(BlockState state) { return state.m_61143_(f_53924_) < 25; }
	@Override public void m_7455_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		int age = state.m_61143_(f_53924_);
		if (age < 25 && random.nextDouble() < growPerTickProbability && m_5971_(level.m_8055_(pos.m_7494_())))
			level.m_46597_(pos.m_7494_(), state.m_61124_(f_53924_, age + 1));
	}
	// Once the plant grows on above it, this head becomes a body block.
	@Override public BlockState m_7417_(BlockState state, Direction d, BlockState n, LevelAccessor level, BlockPos pos, BlockPos npos) {
		return d == Direction.UP && (n.m_60713_(this) || n.m_60713_(m_7777_())) ? m_7777_().m_49966_() : state;
	}

	protected abstract Block m_7777_();
	// canGrowInto: whether the head may grow into the block above it
	protected abstract boolean m_5971_(BlockState state);
	// canAttachTo: whether the plant may stand on the block below it (the mod overrides it; this host never asks)
	protected abstract boolean m_142209_(BlockState state);
}
