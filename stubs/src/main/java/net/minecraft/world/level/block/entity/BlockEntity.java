// Stand-in for Minecraft's BlockEntity: extra data and behaviour stored at one block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
	private final BlockEntityType<?> type;
	protected Level f_58857_;
	protected final BlockPos f_58858_;
	private BlockState blockState;
	private boolean removed;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; f_58858_ = pos; blockState = state; }

	public BlockEntityType<?> m_58903_() { return type; }
	public BlockPos m_58899_() { return f_58858_; }
	public BlockState m_58900_() { return blockState; }
	public Level m_58904_() { return f_58857_; }
	public boolean m_58898_() { return f_58857_ != null; }
	public void m_142339_(Level level) { f_58857_ = level; }
	public void m_155250_(BlockState state) { blockState = state; }
	public boolean m_58901_() { return removed; }
	public void m_7651_() { removed = true; invalidateCaps(); }
	// setChanged: the game marks the chunk for saving; this host keeps everything in memory, so there is nothing to mark.
	public void m_6596_() {}

	public void m_142466_(CompoundTag tag) {}
	protected void m_183515_(CompoundTag tag) {}
	public CompoundTag m_5995_() { return new CompoundTag(); }
	public Packet<ClientGamePacketListener> m_183216_() { return null; }
}
