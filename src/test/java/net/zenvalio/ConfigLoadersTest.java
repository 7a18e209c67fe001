/*
 * Tests the four config loaders: planets, tech, skybox and texture swapper. Each loader reads its
 * file from the "agape" folder of a world directory, writes the defaults there when the file is
 * absent, and fills static maps and fields that other code reads. Most tests call Load on a temp
 * world directly. Two tests instead start a second world through SERVER_STARTING on top of the
 * shared Game server, to show that a world's files replace the earlier world's entries rather than
 * adding to them. Because this static state outlives each test, every test ends by reloading the
 * defaults.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dev.architectury.event.events.common.LifecycleEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

class ConfigLoadersTest {

	/**
	 * JUnit gives each test a new empty directory, so a loader's first Load here always finds no
	 * file.
	 */
	@TempDir
	Path world;

	/** The loaders keep static state that the other tests read: put the defaults back. */
	@AfterEach
	void loadDefaults(@TempDir Path fresh) {
		// An empty directory makes each loader write and then read its defaults, as the first four
		// tests show for each file.
		PlanetConfigs.Load(fresh.toString());
		TechConfig.Load(fresh.toString());
		SimpleSkyboxConfig.Load(fresh.toString());
		TextureSwapperConfig.Load(fresh.toString());
	}

	private Path cfg(String name) {
		// All four config files live in the world's "agape" subfolder.
		return world.resolve("agape").resolve(name);
	}

	private void write(String name, String text) throws IOException {
		// The folder may not exist yet when a test writes before any Load, so it is created first;
		// writeString then replaces any defaults written earlier.
		Files.createDirectories(world.resolve("agape"));
		Files.writeString(cfg(name), text);
	}

	@Test
	void planetsWriteDefaultsAndLoadThem() throws IOException {
		PlanetConfigs.Load(world.toString());
		assertTrue(Files.exists(cfg("planets_v09.cfg")));
		PlanetConfigs.PlanetDef moon = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:moon_surface"));
		assertEquals(0.2, moon.gravity);
		assertEquals(0, moon.pressure);
		assertTrue(moon.suffocate);
		assertEquals(new ResourceLocation("zenvalio", "textures/environment/moon.png"), moon.texture_name);
		// DimKey hands back the very instance held in the_starship_dim, so that key can be
		// compared by identity.
		assertSame(PlanetConfigs.the_starship_dim, PlanetConfigs.DimKey("agape:starship_1"));
		// Jupiter is present in the defaults but marked disabled, not left out.
		assertTrue(PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:jupiter")).disabled);
		assertEquals("agape:europa_ocean", PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:europa_surface")).subsurface_dim);
		assertTrue(PlanetConfigs.dims_with_fog.contains(PlanetConfigs.DimKey("agape:titan")));

		// The whole file is replaced with one moon entry that sets pressure and oxygen; on reload
		// the moon takes these values and no longer suffocates.
		write("planets_v09.cfg", "id=agape:moon_surface\ngravity=0.7\npressure=3\noxygen=1\n");
		PlanetConfigs.Load(world.toString());
		moon = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:moon_surface"));
		assertEquals(0.7, moon.gravity);
		assertEquals(3, moon.pressure);
		assertFalse(moon.suffocate);
	}

	@Test
	void techWritesDefaultsAndLoadsThem() throws IOException {
		TechConfig.Load(world.toString());
		assertTrue(Files.exists(cfg("tech.cfg")));
		assertEquals(20, TechConfig.furnace_gen_power_per_cycle);
		assertEquals(8, TechConfig.power_furnace_usage_per_cycle);

		// Only two keys are given, and both override the defaults on reload.
		write("tech.cfg", "sealed_room_max=77\nstarship_fuel_per_crystal=5\n");
		TechConfig.Load(world.toString());
		assertEquals(77, TechConfig.sealed_room_max);
		assertEquals(5, TechConfig.starship_fuel_per_crystal);
	}

	@Test
	void skyboxWritesDefaultsAndLoadsThem() throws IOException {
		SimpleSkyboxConfig.Load(world.toString());
		assertTrue(Files.exists(cfg("skybox_z4.cfg")));
		// The faces are stored in a fixed six-slot array, and slot 0 is the down face, as the io
		// case below shows.
		ResourceLocation[] venus = SimpleSkyboxConfig.skybox_by_dim.get(PlanetConfigs.DimKey("agape:venus_clouds")).sides;
		assertEquals(new ResourceLocation("zenvalio:textures/environment/venus3.png"), venus[0]);
		assertEquals(new ResourceLocation("zenvalio:textures/environment/venus0.png"), venus[1]);
		assertEquals(new ResourceLocation("zenvalio:textures/environment/venus2.png"), venus[2]);
		assertEquals(new ResourceLocation("zenvalio:textures/environment/venus5.png"), venus[5]);
		// A dimension with no skybox block gets no entry at all, not an empty one.
		assertNull(SimpleSkyboxConfig.skybox_by_dim.get(PlanetConfigs.DimKey("agape:moon_surface")));

		write("skybox_z4.cfg", "DIMENSION=agape:io\ndown=zenvalio:textures/environment/io.png\n");
		SimpleSkyboxConfig.Load(world.toString());
		ResourceLocation[] io = SimpleSkyboxConfig.skybox_by_dim.get(PlanetConfigs.DimKey("agape:io")).sides;
		assertEquals(new ResourceLocation("zenvalio:textures/environment/io.png"), io[0]);
		// Faces that the file does not name stay null.
		assertNull(io[1]);
	}

	@Test
	void swapperWritesDefaultsAndLoadsThem() throws IOException {
		TextureSwapperConfig.Load(world.toString());
		assertTrue(Files.exists(cfg("swapper_05.cfg")));
		assertEquals(new ResourceLocation("zenvalio:textures/environment/earth_phases.png"),
				TextureSwapperConfig.moon_by_dim.get(PlanetConfigs.DimKey("agape:moon_surface")));
		assertNull(TextureSwapperConfig.sun_by_dim.get(PlanetConfigs.DimKey("agape:moon_surface")));

		// The option name is upper case here. Because the file is replaced, the default moon entry
		// is gone afterwards.
		write("swapper_05.cfg", "SUN=agape:io=zenvalio:textures/environment/sun_small.png\n");
		TextureSwapperConfig.Load(world.toString());
		assertEquals(new ResourceLocation("zenvalio:textures/environment/sun_small.png"),
				TextureSwapperConfig.sun_by_dim.get(PlanetConfigs.DimKey("agape:io")));
		assertNull(TextureSwapperConfig.moon_by_dim.get(PlanetConfigs.DimKey("agape:moon_surface")));
	}

	@Test
	void aSecondWorldHasOnlyItsOwnPlanetsAndSkyboxes() throws IOException {
		// This starts the shared server once on its own world. The event below then loads the
		// configs of this test's world.
		Game.server(); // the first world, on the defaults
		write("planets_v09.cfg", "id=agape:moon_surface\ngravity=0.2\n");
		write("skybox_z4.cfg", "DIMENSION=agape:io\nall=a:io.png\n");
		LifecycleEvent.SERVER_STARTING.invoker().stateChanged(new MinecraftServer(world));
		// Only the moon is listed, so the previous world's planets were dropped, not merged. Its
		// gravity of 0.2 puts it in dims_with_gravity.
		assertEquals(List.of(PlanetConfigs.DimKey("agape:moon_surface")), PlanetConfigs.planet_id_list);
		assertEquals(Set.of(PlanetConfigs.DimKey("agape:moon_surface")), PlanetConfigs.dims_with_gravity);
		assertTrue(PlanetConfigs.dims_with_fog.isEmpty());
		assertEquals(Set.of(PlanetConfigs.DimKey("agape:io")), SimpleSkyboxConfig.skybox_by_dim.keySet());
		// Built-in immune mobs survive a reload that names none.
		assertTrue(PlanetConfigs.gravity_immune_mobs.contains("zenvalio:pirate_shuttle"));
	}

	@Test
	void aBadTechValueIsSkippedAndTheLinesAfterItStillLoad() throws IOException {
		Game.server();
		// Taken after the defaults load, so a skipped line must leave exactly this value.
		int radius = TechConfig.lifesupport_boxradius;
		// An empty value, "9 " with a trailing space and "x" all fail to parse. Only the last line
		// takes effect, so one bad line does not stop the rest.
		write("tech.cfg", "sealed_room_max=\nlifesupport_boxradius=9 \noxygen_gen_per_cycle=x\nstarship_fuel_per_crystal=5\n");
		LifecycleEvent.SERVER_STARTING.invoker().stateChanged(new MinecraftServer(world));
		assertEquals(radius, TechConfig.lifesupport_boxradius);
		assertEquals(5, TechConfig.starship_fuel_per_crystal);
	}

	@Test
	void aSwapLineWithABadTextureNameSwapsNothing() throws IOException {
		// The upper-case letter in "Sun.png" is not allowed in a resource location path, so the
		// line adds no sun entry.
		write("swapper_05.cfg", "sun=agape:io=zenvalio:textures/environment/Sun.png\n");
		TextureSwapperConfig.Load(world.toString());
		assertFalse(TextureSwapperConfig.sun_by_dim.containsKey(PlanetConfigs.DimKey("agape:io")));
	}

	@Test
	void configRules() throws IOException {
		// Comment lines, a key that no case matches (untrimmed), a later line overriding an earlier one.
		write("tech.cfg", "#sealed_room_max=1\nsealed_room_max = 9\nlifesupport_boxradius=3\nlifesupport_boxradius=12\n");
		// Set to a value that differs from the default, so the assertion proves that neither the
		// "#" line nor the spaced key "sealed_room_max " changed it.
		TechConfig.sealed_room_max = 2048;
		TechConfig.Load(world.toString());
		assertEquals(2048, TechConfig.sealed_room_max);
		// Of two lines for the same key, the later one, 12, wins over 3.
		assertEquals(12, TechConfig.lifesupport_boxradius);

		// "all" fills every face, so it must come before a face; after one, it overwrites it.
		write("skybox_z4.cfg", "DIMENSION=agape:mercury\nnorth=a:n.png\nall=a:all.png\nsouth=a:s.png\n");
		SimpleSkyboxConfig.Load(world.toString());
		ResourceLocation[] mercury = SimpleSkyboxConfig.skybox_by_dim.get(PlanetConfigs.DimKey("agape:mercury")).sides;
		// Slot 1 had been set by "north" before "all" overwrote it.
		assertEquals(new ResourceLocation("a:all.png"), mercury[1]);
		// "south" comes after "all", so it keeps its own texture.
		assertEquals(new ResourceLocation("a:s.png"), mercury[3]);

		// Option case is ignored; the later line for the same option and dimension wins.
		write("swapper_05.cfg", "# moon=agape:io=a:x.png\nmoon=agape:io=a:one.png\n MOON =agape:io=a:two.png\n");
		TextureSwapperConfig.Load(world.toString());
		// " MOON " matched despite its spaces and upper case. The swapper trims and ignores case,
		// unlike the tech key above.
		assertEquals(new ResourceLocation("a:two.png"), TextureSwapperConfig.moon_by_dim.get(PlanetConfigs.DimKey("agape:io")));

		// Immune mobs: configured space mobs join the environmental list only; built-ins stay.
		write("planets_v09.cfg", "space-mob=minecraft:blaze\n");
		PlanetConfigs.Load(world.toString());
		// A configured space-mob joins only the environmental list, not the gravity list.
		assertTrue(PlanetConfigs.environmental_immune_mobs.contains("minecraft:blaze"));
		assertFalse(PlanetConfigs.gravity_immune_mobs.contains("minecraft:blaze"));
		assertTrue(PlanetConfigs.gravity_immune_mobs.contains("zenvalio:pirate_shuttle"));
		// The built-in entries of both lists stay next to the configured one.
		assertTrue(PlanetConfigs.environmental_immune_mobs.contains("zenvalio:space_mite"));
	}
}
