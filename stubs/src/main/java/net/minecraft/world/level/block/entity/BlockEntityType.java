// Stand-in for Minecraft's BlockEntityType: a kind of block entity and the blocks that may carry it.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class BlockEntityType<T extends BlockEntity> extends ForgeRegistryEntry<BlockEntityType<?>> {
	private final Set<Block> validBlocks;

	private BlockEntityType(Set<Block> validBlocks) { this.validBlocks = validBlocks; }

	// isValid: whether a block entity of this type may stay at a block in this state.
	public boolean m_155262_(BlockState state) { return validBlocks.contains(state.m_60734_()); }

	// The factory: blocks make their block entities themselves (EntityBlock.newBlockEntity); nothing is loaded from saves here.
	@FunctionalInterface
	public interface BlockEntitySupplier<T extends BlockEntity> { T m_155267_(BlockPos pos, BlockState state); }

	public static final class Builder<T extends BlockEntity> {
		private final Set<Block> validBlocks;

		private Builder(Set<Block> validBlocks) { this.validBlocks = validBlocks; }

		/**
		 * The factory is dropped here; the game's type keeps it to create block entities.
		 */
		public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(Set.of(blocks)); }
		public BlockEntityType<T> m_58966_(Type<?> dataType) { return new BlockEntityType<>(validBlocks); }
	}
}
