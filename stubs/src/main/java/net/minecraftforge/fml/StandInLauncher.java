// Stand-in for Forge's mod loader and the game's singleplayer start: constructs the @Mod class, starts the integrated server with the mod's dimensions, logs a player in and ticks.
package net.minecraftforge.fml;

import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.registry.registries.DeferredRegister;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.fml.common.Mod;

public class StandInLauncher {
	public static String modId;
	public static Object mod;

	// args: [ticks (default 20)] [world folder (default a new temp dir)]
	public static void main(String[] args) throws Exception {
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
		MinecraftServer server = start(args.length > 1 ? Path.of(args[1]) : Files.createTempDirectory("world"));
		run(server, ticks);
		report(server);
	}

	// Constructs the mod (once per process), starts a server on the world folder with the overworld and every
	// dimension of the mod's data (each made by the flat generator its data names, the one generator that data uses),
	// fires SERVER_STARTING, and logs one player in on both sides.
	public static MinecraftServer start(Path world) throws Exception {
		Path root = modRoot();
		if (mod == null) {
			Class<?> c = findMod(root);
			modId = c.getAnnotation(Mod.class).value();
			System.out.println("Constructing mod " + modId + " (" + c.getName() + ")");
			mod = c.getConstructor().newInstance();
			// the loader's registry phase: every DeferredRegister the mod armed with register() fills its game registry
			DeferredRegister.registerAll();
			// then its common setup
			LifecycleEvent.SETUP.invoker().run();
		}
		MinecraftServer server = new MinecraftServer(world);
		try (Stream<Path> files = Files.list(root.resolve("data"))) {
			for (Path ns : files.sorted().toList()) {
				if (!Files.isDirectory(ns.resolve("dimension"))) continue;
				try (Stream<Path> dims = Files.list(ns.resolve("dimension"))) {
					for (Path dim : dims.sorted().toList()) {
						JsonObject d = json(dim), flat = d.getAsJsonObject("generator").getAsJsonObject("settings");
						JsonObject t = json(data(root, "dimension_type", d.get("type").getAsString()));
						String name = dim.getFileName().toString().replace(".json", "");
						// the flat generator's layers, bottom up, each its block's default state height times
						List<BlockState> layers = new ArrayList<>();
						for (JsonElement l : flat.getAsJsonArray("layers"))
							layers.addAll(Collections.nCopies(l.getAsJsonObject().get("height").getAsInt(),
									Registry.of(Registry.f_122901_).m_7745_(new ResourceLocation(l.getAsJsonObject().get("block").getAsString())).m_49966_()));
						JsonObject effects = json(data(root, "worldgen/biome", flat.get("biome").getAsString())).getAsJsonObject("effects");
						server.addLevel(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(ns.getFileName().toString(), name)),
								new DimensionType(t.get("coordinate_scale").getAsDouble(), t.get("min_y").getAsInt(), t.get("height").getAsInt()),
								layers.toArray(BlockState[]::new), new Biome(effects.get("sky_color").getAsInt()));
					}
				}
			}
		}
		LifecycleEvent.SERVER_STARTING.invoker().stateChanged(server);
		ServerLevel overworld = server.m_129880_(Level.f_46428_);
		overworld.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50752_.m_49966_());
		ServerPlayer player = new ServerPlayer(server, overworld);
		player.m_6034_(0.5, 64, 0.5);
		overworld.m_7967_(player);
		server.players.add(player);
		Minecraft.m_91087_().join(player);
		return server;
	}

	// Each tick: the server ticks its levels, then the client ticks and draws a frame.
	public static void run(MinecraftServer server, int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Server and client take turns on one thread, while the game's integrated server ticks
			// on its own thread.
			server.tick();
			Minecraft.m_91087_().tick();
			Minecraft.m_91087_().render(1.0f);
		}
	}

	public static void report(MinecraftServer server) throws Exception {
		for (ResourceKey<? extends Registry<?>> key : List.of(Registry.f_122901_, Registry.f_122904_, Registry.f_122903_, Registry.f_122907_,
				Registry.f_122913_, Registry.f_122898_, Registry.f_122900_, Registry.f_122899_)) {
			Registry<Object> registry = Registry.of((ResourceKey) key);
			int n = 0;
			for (Object o : registry) if (registry.m_7981_(o).m_135827_().equals(modId)) n++;
			System.out.println("Registered " + n + " " + key.m_135782_().m_135815_() + " entries of " + modId);
		}
		try (Stream<Path> files = Files.walk(server.m_129843_(LevelResource.f_78182_).normalize())) {
			for (Path f : files.filter(Files::isRegularFile).sorted().toList()) System.out.println("World file: " + f + " (" + Files.readAllLines(f).size() + " lines)");
		}
		for (ServerLevel level : server.m_129785_())
			System.out.println("Level " + level.m_46472_().m_135782_() + ", coordinate scale " + level.m_6042_().m_63959_());
		for (ServerPlayer p : server.players)
			System.out.println("Player in " + p.f_19853_.m_46472_().m_135782_() + " at " + p.m_20182_());
		System.out.println("Ran " + server.m_129921_() + " ticks");
	}

	// the file of a data entry named by id, as data/<namespace>/<kind>/<path>.json
	private static Path data(Path root, String kind, String id) {
		ResourceLocation r = new ResourceLocation(id);
		return root.resolve("data/" + r.m_135827_() + "/" + kind + "/" + r.m_135815_() + ".json");
	}

	private static JsonObject json(Path file) throws Exception {
		try (Reader r = Files.newBufferedReader(file)) { return JsonParser.parseReader(r).getAsJsonObject(); }
	}

	// The classpath root (directory or jar) holding the mod's META-INF/mods.toml.
	private static Path modRoot() throws Exception {
		URI uri = StandInLauncher.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
		if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) {}
		return Path.of(uri).getParent().getParent();
	}

	// The class of the mod annotated @Mod, found as Forge does by scanning the mod's classes.
	private static Class<?> findMod(Path root) throws Exception {
		try (Stream<Path> files = Files.walk(root)) {
			for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				// A byte search for the annotation's descriptor, confirmed by reflection. Forge
				// instead reads class annotations with an ASM scan.
				if (!new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod;")) continue;
				String name = root.relativize(p).toString().replace(root.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
				Class<?> c = Class.forName(name, false, StandInLauncher.class.getClassLoader());
				if (c.isAnnotationPresent(Mod.class)) return c;
			}
		}
		throw new IllegalStateException("No @Mod class in " + root);
	}
}
