// Stand-in for Minecraft's BlockItem: the item of a block; using it on a block places that block in the level.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block m_40614_() { return block; }

	@Override public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }

	public InteractionResult m_40576_(BlockPlaceContext ctx) {
		if (!ctx.m_7059_()) return InteractionResult.FAIL;
		BlockState state = block.m_5573_(ctx);
		// canPlace: the block must be able to stay where it goes (canSurvive)
		if (state == null || !block.m_7898_(state, ctx.m_43725_(), ctx.m_8083_()) || !ctx.m_43725_().m_7731_(ctx.m_8083_(), state, 11)) return InteractionResult.FAIL;
		// No sound, block-entity tag or setPlacedBy call follows here, unlike the game.
		Player p = ctx.m_43723_();
		if (p == null || !p.m_7500_()) ctx.m_43722_().m_41774_(1);
		return InteractionResult.SUCCESS;
	}

	@Override public String m_5524_() { return block.m_7705_(); }
}
