// Stand-in for Minecraft's ServerLevel: a level the server ticks: block entity tickers, entities, random block ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type, BlockState[] layers, Biome biome) {
		super(dimension, type, layers, biome, false);
		this.server = server;
	}

	@Override public MinecraftServer m_142572_() { return server; }
	@Override public ServerLevel m_6018_() { return this; }

	// One tick: block entity tickers (from the block's getTicker), then entities (passengers ride along with their
	// vehicle), then random ticks: each block that asks for them gets one with chance 3/4096, as with the default
	// three random ticks per 16x16x16 section.
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tick() {
		// Runs block entities, entities, then random ticks; the game runs random ticks, then
		// entities, then block entities.
		dayTime++;
		for (BlockEntity be : List.copyOf(blockEntities.values())) {
			BlockState state = be.m_58900_();
			if (be.m_58901_() || !(state.m_60734_() instanceof EntityBlock eb)) continue;
			BlockEntityTicker ticker = eb.m_142354_(this, state, be.m_58903_());
			if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
		}
		for (Entity e : List.copyOf(entities.values()))
			if (!e.m_146910_() && e.f_19853_ == this && !e.m_20159_()) {
				e.m_8119_();
				tickPassengers(e);
			}
		entities.values().removeIf(e -> e.m_146910_() || e.f_19853_ != this);
		List<Map.Entry<BlockPos, BlockState>> ticking = new ArrayList<>();
		for (Map.Entry<BlockPos, BlockState> b : blocks.entrySet())
			if (b.getValue().m_60734_().m_6724_(b.getValue()) && f_46441_.nextInt(4096) < 3) ticking.add(b);
		for (Map.Entry<BlockPos, BlockState> b : ticking)
			if (m_8055_(b.getKey()) == b.getValue()) b.getValue().m_60734_().m_7455_(b.getValue(), this, b.getKey(), f_46441_);
	}

	// sendParticles: the particles go to the level's players' clients to draw; here they are recorded, never drawn.
	// Gives the number of players they were sent to.
	public final List<ParticleOptions> particles = new ArrayList<>();
	public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(type);
		// Counts every player in the level; the game counts only those within 32 blocks.
		return (int) entities.values().stream().filter(e -> e instanceof ServerPlayer).count();
	}

	// a player going to another level leaves this one's entity list at once
	void leave(ServerPlayer player) { entities.remove(player.m_142049_()); }

	private void tickPassengers(Entity vehicle) {
		for (Entity p : vehicle.m_20197_())
			if (!p.m_146910_() && p.m_20202_() == vehicle) {
				p.m_6083_();
				tickPassengers(p);
			}
	}
}
