// Stand-in for Minecraft's MinecraftServer: the integrated server: its levels by key, players, world folder, tick count, its thread and the tasks queued for it.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import dev.architectury.event.events.common.TickEvent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	public final List<ServerPlayer> players = new ArrayList<>();
	private final Path worldFolder;
	private int tickCount;
	private final Thread thread = Thread.currentThread();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	// The overworld's type: coordinate scale 1, build height -64..319; no layers (empty until set), and the plains biome's sky colour.
	public MinecraftServer(Path worldFolder) {
		this.worldFolder = worldFolder;
		addLevel(Level.f_46428_, new DimensionType(1, -64, 384), new BlockState[0], new Biome(7907327));
	}

	public ServerLevel addLevel(ResourceKey<Level> key, DimensionType type, BlockState[] layers, Biome biome) {
		ServerLevel level = new ServerLevel(this, key, type, layers, biome);
		levels.put(key, level);
		return level;
	}

	public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
	public Iterable<ServerLevel> m_129785_() { return levels.values(); }
	public Path m_129843_(LevelResource resource) { return worldFolder.resolve(resource.m_78187_()); }
	public int m_129921_() { return tickCount; }
	public boolean isServerThread() { return Thread.currentThread() == thread; }
	public void execute(Runnable task) { tasks.add(task); }

	// One server tick: the queued tasks run, then every level ticks and its post-tick listeners run.
	public void tick() {
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		tickCount++;
		for (ServerLevel level : List.copyOf(levels.values())) {
			level.tick();
			TickEvent.SERVER_LEVEL_POST.invoker().tick(level);
		}
	}
}
