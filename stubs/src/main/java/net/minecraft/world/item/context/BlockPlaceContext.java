// Stand-in for Minecraft's BlockPlaceContext: where a block item would place its block (the clicked block if it is air, else next to the clicked face).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos pos;

	public BlockPlaceContext(UseOnContext c) {
		super(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.hit);
		BlockPos clicked = c.m_8083_();
		// Only air is replaceable here, unlike the game.
		pos = m_43725_().m_8055_(clicked).m_60795_() ? clicked : clicked.m_142300_(c.m_43719_());
	}

	@Override public BlockPos m_8083_() { return pos; }
	public boolean m_7059_() { return m_43725_().m_8055_(pos).m_60795_(); }
}
