// Stand-in for Minecraft's ChunkPos: the 16x16 column a block position lies in (every chunk is loaded here, so nothing is kept).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
	public ChunkPos(BlockPos pos) {}
}
