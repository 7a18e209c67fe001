package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.storage.LevelResource;
import net.zenvalio.screens.RocketEntityScreen;
import net.zenvalio.screens.VehicleEntityScreen;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.RocketShip;

class StartTest {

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
					if (!Modifier.isStatic(field.getModifiers()) || !RegistrySupplier.class.isAssignableFrom(field.getType())) continue;
					field.setAccessible(true);
					RegistrySupplier<?> handle = (RegistrySupplier<?>) field.get(null);
					assertNotNull(handle, name + "." + field.getName());
					assertNotNull(handle.get(), name + "." + field.getName());
					handles++;
				}
			}
		}
		assertTrue(handles > 150, "handles: " + handles);
		assertNotNull(Registry.f_122827_.m_7745_(Game.id("zenvalio:cryo_tube")));
		assertNotNull(Registry.of(Registry.f_122901_).m_7745_(Game.id("zenvalio:solarpanel")));

		Path agape = Game.server().m_129843_(LevelResource.f_78182_).resolve("agape");
		for (String cfg : new String[] {"planets_v09.cfg", "tech.cfg", "skybox_z4.cfg", "swapper_05.cfg"})
			assertTrue(Files.exists(agape.resolve(cfg)), cfg);
		assertTrue(PlanetConfigs.planet_id_map.containsKey(PlanetConfigs.DimKey("agape:moon_surface")));
		assertNotNull(TextureSwapperConfig.moon_by_dim);
		assertFalse(TechConfig.blueprints.isEmpty());
		assertEquals(101, (int) Game.level("agape:starship_1").m_6042_().m_63959_());
	}

	@Test
	void menuKeyOpensThePanelOfTheRiddenVehicle() {
		Game.server();
		ServerLevel level = (ServerLevel) Game.player().f_19853_;
		for (EntityType<?> type : List.of(RocketShip.ROCKET_SHIP.get(), Hoverbike.HOVERBIKE.get())) {
			Entity vehicle = type.m_20615_(level);
			vehicle.m_6034_(Game.player().m_20185_(), Game.player().m_20186_(), Game.player().m_20189_());
			level.m_7967_(vehicle);
			Game.player().m_36157_(vehicle, InteractionHand.MAIN_HAND);
			assertSame(vehicle, Game.player().m_20202_());
			AgapeSpaceClient.keyBindingVehicleMenu.press();
			Game.tick(1);
			assertEquals(vehicle instanceof RocketShip ? RocketEntityScreen.class : VehicleEntityScreen.class, Minecraft.m_91087_().f_91080_.getClass());
			Game.player().m_8127_();
			vehicle.m_146870_();
		}
	}
}
