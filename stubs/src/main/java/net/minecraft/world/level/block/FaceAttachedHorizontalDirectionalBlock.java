// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock: a block hung on a floor, wall or ceiling.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
	public static final EnumProperty<AttachFace> f_53179_ = BlockStateProperties.f_61376_;

	protected FaceAttachedHorizontalDirectionalBlock(Properties properties) { super(properties); }

	// getStateForPlacement: hung on the clicked face: on a floor or ceiling facing the placer's way, on a wall facing out of it.
	@Override public BlockState m_5573_(BlockPlaceContext ctx) {
		// The game tries the placer's looking directions until one survives; this takes the
		// clicked face.
		Direction d = ctx.m_43719_();
		if (d.m_122434_() != Direction.Axis.Y) return m_49966_().m_61124_(f_53179_, AttachFace.WALL).m_61124_(f_54117_, d);
		return m_49966_().m_61124_(f_53179_, d == Direction.UP ? AttachFace.FLOOR : AttachFace.CEILING).m_61124_(f_54117_, ctx.m_8125_());
	}
}
