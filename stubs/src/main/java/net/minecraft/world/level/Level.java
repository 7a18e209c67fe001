// Stand-in for Minecraft's Level: a world of one dimension: block states per position (its flat layers, air above them, by default), its biome, block entities, entities; a client view of a server level, whose block changes reach it only when sent.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
	public final boolean f_46443_;
	public final Random f_46441_ = new Random();
	private final ResourceKey<Level> dimension;
	private final DimensionType dimensionType;
	// the flat generator's layers, bottom up from the type's min_y, and the one biome it makes
	private final BlockState[] layers;
	public final Biome biome;
	protected final Map<BlockPos, BlockState> blocks;
	// a server level's changes not sent to clients: the state its client views still show at each such position
	private final Map<BlockPos, BlockState> unsent;
	protected final Map<BlockPos, BlockEntity> blockEntities;
	protected final Map<Integer, Entity> entities;
	private final Level shown;
	protected long dayTime;
	private float rainLevel;
	private int shapeUpdateDepth;

	protected Level(ResourceKey<Level> dimension, DimensionType type, BlockState[] layers, Biome biome, boolean clientSide) {
		this.dimension = dimension; dimensionType = type; this.layers = layers; this.biome = biome; f_46443_ = clientSide;
		blocks = new HashMap<>(); blockEntities = new HashMap<>(); entities = new LinkedHashMap<>(); unsent = new HashMap<>();
		shown = null;
	}

	// A client-side view of a server level: the same blocks (but for changes not sent), block entities and entities, with isClientSide set.
	protected Level(Level shown) {
		dimension = shown.dimension; dimensionType = shown.dimensionType; layers = shown.layers; biome = shown.biome; f_46443_ = true;
		blocks = shown.blocks; blockEntities = shown.blockEntities; entities = shown.entities; unsent = shown.unsent;
		this.shown = shown;
	}

	public ResourceKey<Level> m_46472_() { return dimension; }
	public DimensionType m_6042_() { return dimensionType; }
	/**
	 * getServer gives null here for every level; in the game a server level returns its server.
	 */
	public MinecraftServer m_142572_() { return null; }
	// Day time (24000 ticks a day, noon at 6000) with a linear day: getTimeOfDay is 0 at noon, 0.5 at midnight.
	private long dayTime() { return shown == null ? dayTime : shown.dayTime; }
	public float m_46942_(float partialTick) {
		double t = dayTime() / 24000.0 - 0.25;
		return (float) (t - Math.floor(t));
	}
	public float m_46490_(float partialTick) { return m_46942_(partialTick) * (float) Math.PI * 2; }
	public int m_46941_() { return (int) (dayTime() / 24000 % 8); }
	// getRainLevel and setRainLevel (clamped to 0..1); a client view shows its server level's rain
	public float m_46722_(float partialTick) { return shown == null ? rainLevel : shown.rainLevel; }
	public void m_46734_(float level) { rainLevel = Math.max(0, Math.min(1, level)); }
	public boolean m_5776_() { return f_46443_; }
	public Random m_5822_() { return f_46441_; }
	// getDifficulty: the game's default, normal (nothing here changes it)
	@Override public Difficulty m_46791_() { return Difficulty.NORMAL; }
	public int m_151558_() { return dimensionType.m_156732_() + dimensionType.m_156733_(); }
	private boolean outside(BlockPos pos) { return pos.m_123342_() < dimensionType.m_156732_() || pos.m_123342_() >= m_151558_(); }
	// hasChunkAt: every chunk is held in memory here.
	public boolean m_46749_(BlockPos pos) { return true; }

	private BlockState layer(BlockPos pos) {
		int i = pos.m_123342_() - dimensionType.m_156732_();
		return i < layers.length ? layers[i] : Blocks.f_50016_.m_49966_();
	}
	@Override public BlockState m_8055_(BlockPos pos) {
		if (shown != null && unsent.containsKey(pos)) return unsent.get(pos);
		return outside(pos) ? Blocks.f_50626_.m_49966_() : blocks.getOrDefault(pos, layer(pos));
	}
	// getBlockEntity: off the server's thread a server level finds none, as in the game.
	public BlockEntity m_7702_(BlockPos pos) { return f_46443_ || m_142572_().isServerThread() ? blockEntities.get(pos) : null; }
	public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

	// getLightEmission: the light the block at pos gives off.
	public int m_7146_(BlockPos pos) { return m_8055_(pos).m_60791_(); }
	// getMaxLocalRawBrightness, by this host's simple light rule: 15 where the sky is visible (no view-blocking block above,
	// up to the build limit), otherwise 0; block light does not spread and the day cycle does not darken it.
	public int m_46803_(BlockPos pos) {
		for (BlockPos p = pos.m_7494_(); p.m_123342_() < m_151558_(); p = p.m_7494_())
			if (m_8055_(p).isViewBlocking(this, p)) return 0;
		return 15;
	}

	// setBlock: flags 1 notify neighbours (neighborChanged), 2 send the change to clients, 16 skip neighbour shape updates (updateShape), 64 moved by a piston.
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		BlockState old = m_8055_(pos);
		if (outside(pos) || old == state) return false;
		if (state == layer(pos)) blocks.remove(pos); else blocks.put(pos, state);
		if (!f_46443_) {
			if ((flags & 2) != 0 || unsent.get(pos) == state) unsent.remove(pos);
			else unsent.putIfAbsent(pos, old);
		}
		Block block = state.m_60734_();
		boolean moved = (flags & 64) != 0;
		// onRemove and onPlace run on client levels too here; the game's chunks call them only on
		// the server side.
		old.m_60734_().m_6810_(old, this, pos, state, moved);
		BlockEntity be = blockEntities.get(pos);
		if (be != null && !be.m_58903_().m_155262_(state)) { blockEntities.remove(pos).m_7651_(); be = null; }
		block.m_6807_(state, this, pos, old, moved);
		if (be != null) be.m_155250_(state);
		else if (block instanceof EntityBlock eb && (be = eb.m_142194_(pos, state)) != null) { be.m_142339_(this); blockEntities.put(pos, be); }
		if ((flags & 1) != 0) m_46672_(pos, block);
		if ((flags & 16) == 0 && shapeUpdateDepth < 512) {
			shapeUpdateDepth++;
			for (Direction d : Direction.values()) {
				BlockPos np = pos.m_142300_(d);
				BlockState ns = m_8055_(np);
				BlockState updated = ns.m_60734_().m_7417_(ns, d.m_122424_(), state, this, np, pos);
				// A reshaped neighbour is set keeping flag 1; the game clears both 1 and 32 for
				// this pass.
				if (updated != ns) m_7731_(np, updated, flags & ~32);
			}
			shapeUpdateDepth--;
		}
		return true;
	}
	public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
	// destroyBlock: air in its place; with drop, the block's item falls at its centre.
	public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_()) return false;
		Item item = state.m_60734_().m_5456_();
		if (drop && item != Items.f_41852_) m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(item)));
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}
	public void m_46672_(BlockPos pos, Block from) {
		for (Direction d : Direction.values()) {
			BlockPos np = pos.m_142300_(d);
			BlockState ns = m_8055_(np);
			ns.m_60734_().m_6861_(ns, this, np, from, pos, false);
		}
	}
	// sendBlockUpdated: a server level sends the block's state to its client views.
	public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { if (!f_46443_) unsent.remove(pos); }

	public boolean m_7967_(Entity e) { entities.put(e.m_142049_(), e); return true; }
	public Entity m_6815_(int id) { return entities.get(id); }
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities.values())
			if (!e.m_146910_() && type.isInstance(e) && e.m_142469_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
		return out;
	}
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
	public List<Entity> m_45933_(Entity except, AABB box) { return m_6443_(Entity.class, box, e -> e != except); }
	// getNearestPlayer within maxDistance (negative: any distance); the creative filter flag has no effect here.
	public Player m_45924_(double x, double y, double z, double maxDistance, boolean creativeFilter) {
		Player best = null;
		double bestSq = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
		for (Entity e : entities.values())
			if (e instanceof Player p && !p.m_146910_() && p.m_20275_(x, y, z) < bestSq) { best = p; bestSq = p.m_20275_(x, y, z); }
		return best;
	}
	public Player m_45930_(Entity near, double maxDistance) { return m_45924_(near.m_20185_(), near.m_20186_(), near.m_20189_(), maxDistance, false); }

	// Sounds are recorded, never heard; particles are dropped: this host plays and draws nothing.
	public final List<SoundEvent> sounds = new ArrayList<>();
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
	public void m_6269_(Player except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { sounds.add(sound); }
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
	public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {}
}
