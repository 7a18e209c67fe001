/*
 * Checks that starting the server registers the mod and loads its configs. It walks the mod's
 * compiled class directory and resolves every static `RegistrySupplier` field found there. It then
 * looks up two entries by id, checks that four config files exist under the world's `agape`
 * folder, and checks that the planet, texture swapper and tech configs were read. It also checks a
 * value of the starship level's dimension type.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.core.Registry;
import net.minecraft.world.level.storage.LevelResource;

class StartTest {
	// The start's other job, the menu key opening the ridden vehicle's panel, is tested with the panels (PanelJobsTest).

	@Test
	void launcherRegistersTheModAndLoadsItsConfigs() throws Exception {
		Game.server();
		// Every registry handle the mod's classes hold resolves to its registered object: a name registered twice
		// would have refused the start.
		Path classes = Path.of(AgapeSpaceMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		int handles = 0;
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path f : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = classes.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
				for (Field field : Class.forName(name).getDeclaredFields()) {
					// Only static `RegistrySupplier` fields count. Each must be non-null and
					// resolve through `get`, and failures name the class and field.
					if (!Modifier.isStatic(field.getModifiers()) || !RegistrySupplier.class.isAssignableFrom(field.getType())) continue;
					field.setAccessible(true);
					RegistrySupplier<?> handle = (RegistrySupplier<?>) field.get(null);
					assertNotNull(handle, name + "." + field.getName());
					assertNotNull(handle.get(), name + "." + field.getName());
					handles++;
				}
			}
		}
		// More than 150 handles must be found, so an empty or mostly skipped walk cannot pass.
		assertTrue(handles > 150, "handles: " + handles);
		assertNotNull(Registry.f_122827_.m_7745_(Game.id("zenvalio:cryo_tube")));
		assertNotNull(Registry.of(Registry.f_122901_).m_7745_(Game.id("zenvalio:solarpanel")));

		// The config files are looked for in the `agape` folder under the world's save directory.
		Path agape = Game.server().m_129843_(LevelResource.f_78182_).resolve("agape");
		for (String cfg : new String[] {"planets_v09.cfg", "tech.cfg", "skybox_z4.cfg", "swapper_05.cfg"})
			assertTrue(Files.exists(agape.resolve(cfg)), cfg);
		assertTrue(PlanetConfigs.planet_id_map.containsKey(PlanetConfigs.DimKey("agape:moon_surface")));
		assertNotNull(TextureSwapperConfig.moon_by_dim.get(PlanetConfigs.DimKey("agape:moon_surface")));
		assertFalse(TechConfig.blueprints.isEmpty());
		assertEquals(101, (int) Game.level("agape:starship_1").m_6042_().m_63959_());
	}
}
