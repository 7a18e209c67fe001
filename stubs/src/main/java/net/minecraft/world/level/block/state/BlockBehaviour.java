// Stand-in for Minecraft's BlockBehaviour: the overridable behaviour of a block, and its Properties.
package net.minecraft.world.level.block.state;

import java.util.Random;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
	public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_(); }
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
	public void m_6861_(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos, boolean moving) {}
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {}
	/**
	 * onRemove is empty in this stub, unlike the game, where the base removes the block entity
	 * when the block changes; Level.setBlock here drops it only by BlockEntityType validity.
	 */
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {}
	public float m_7325_() { return properties.explosionResistance; }
	public boolean m_6724_(BlockState state) { return properties.randomTicks; }
	/**
	 * randomTick does nothing in this stub, while the game's base forwards it to the block's
	 * scheduled tick.
	 */
	public void m_7455_(BlockState state, ServerLevel level, BlockPos pos, Random random) {}

	public static class Properties {
		final Material material;
		float explosionResistance;
		ToIntFunction<BlockState> lightEmission = s -> 0;
		boolean hasCollision = true, canOcclude = true, randomTicks;
		/**
		 * This default decides by material and canOcclude, where the game tests whether the
		 * collision shape is a full block, so a partial block that occludes counts as
		 * view-blocking here.
		 */
		StatePredicate isViewBlocking = (s, l, p) -> s.m_60734_().properties.material.m_76333_() && s.m_60734_().properties.canOcclude;

		private Properties(Material material) { this.material = material; }

		public static Properties m_60939_(Material material) { return new Properties(material); }
		// strength: how long breaking takes is not modelled here, only the explosion resistance.
		public Properties m_60913_(float destroyTime, float explosionResistance) { this.explosionResistance = explosionResistance; return this; }
		public Properties m_60966_() { return m_60913_(0, 0); }
		// Sounds are never played.
		public Properties m_60918_(SoundType sound) { return this; }
		public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
		public Properties m_60955_() { canOcclude = false; return this; }
		public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
		public Properties m_60977_() { randomTicks = true; return this; }
		public Properties m_60971_(StatePredicate p) { isViewBlocking = p; return this; }
	}

	public interface StatePredicate { boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos); }
}
