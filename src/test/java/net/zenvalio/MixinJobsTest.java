/*
 * Checks, in a live game, what the mod's mixins change: suffocation on airless planets, lower
 * gravity for falling entities, rain, music, fog, sky and cloud textures, and vehicle key input.
 * Tests edit the static planet and texture config maps for one dimension, act through entities or
 * client frames, and put each old entry back in a finally block so later tests see the maps
 * unchanged. Client checks move the player to a level and run one client tick and one render, so
 * RenderSystem state and the chosen music can be read back. The home helper returns the player and
 * ticks the client once more so it follows.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.LevelResource;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.items.EnviroArmor;
import net.zenvalio.vehicles.Hoverbike;

/** The jobs the mod's mixins do once the launcher's agent has woven them into the game's classes. */
class MixinJobsTest {
	/**
	 * Keys built by the config's own key maker, so they match the entries in its maps.
	 */
	static final ResourceKey<Level> MOON = PlanetConfigs.DimKey("agape:moon_surface"), TITAN = PlanetConfigs.DimKey("agape:titan"),
			VENUS = PlanetConfigs.DimKey("agape:venus_clouds");

	// puts a planet definition for the moon; the caller restores the returned one
	static PlanetConfigs.PlanetDef moon(boolean suffocate, int temperature, int pressure, double gravity) {
		// Touching the server first makes sure the game is running before the config map is
		// changed.
		Game.server();
		PlanetConfigs.PlanetDef p = new PlanetConfigs.PlanetDef();
		p.suffocate = suffocate;
		p.temperature = temperature;
		p.pressure = pressure;
		p.gravity = gravity;
		// put gives back the previous definition, or null if the moon had none, and that is what
		// callers restore.
		return PlanetConfigs.planet_id_map.put(MOON, p);
	}

	static <T extends Entity> T spawn(T e, double x, double y, boolean floor) {
		// A bedrock block one below y, at z 0, gives the entity ground. x and y are truncated to
		// whole blocks by the int casts.
		if (floor) e.f_19853_.m_46597_(Game.pos((int) x, (int) y - 1, 0), Blocks.f_50752_.m_49966_());
		// The entity is centred on its block at x + 0.5 and z 0.5, then added to the level it was
		// created for.
		e.m_6034_(x + 0.5, y, 0.5);
		e.f_19853_.m_7967_(e);
		return e;
	}

	static LivingEntity cow(ServerLevel level, int x, int y, boolean floor) {
		return spawn(EntityType.f_20557_.m_20615_(level), x, y, floor);
	}

	@Test
	void airlessPlanetHurtsEveryFortyTicksUnlessBreatheableSealedOrRidingWithAir() {
		// Suffocating, temperature 2, pressure 0 and gravity 1.0, so only the lack of air can
		// hurt.
		PlanetConfigs.PlanetDef old = moon(true, 2, 0, 1.0);
		ServerLevel level = Game.level("agape:moon_surface");
		// Cows two blocks apart on bedrock: one bare, one with the breathable effect, one sealed
		// in full enviro armour with 5 oxygen in the helmet.
		LivingEntity bare = cow(level, 2000, 64, true), breathing = cow(level, 2002, 64, true), sealed = cow(level, 2004, 64, true);
		breathing.m_7292_(new MobEffectInstance(BreatheableStatusEffect.INSTANCE, 1000));
		ItemStack helmet = new ItemStack(EnviroArmor.ENVIRO_HELMET.get());
		helmet.m_41698_("oxygen").m_128405_("level", 5);
		sealed.m_8061_(EquipmentSlot.HEAD, helmet);
		sealed.m_8061_(EquipmentSlot.CHEST, new ItemStack(EnviroArmor.ENVIRO_ARMOR.get()));
		sealed.m_8061_(EquipmentSlot.LEGS, new ItemStack(EnviroArmor.ENVIRO_LEGS.get()));
		sealed.m_8061_(EquipmentSlot.FEET, new ItemStack(EnviroArmor.ENVIRO_FEET.get()));
		// a rider of a vehicle with the oxygen upgrade (slot 0, applied while ridden) gets air from it
		LivingEntity rider = cow(level, 2006, 64, true);
		Hoverbike bike = spawn(Hoverbike.HOVERBIKE.get().m_20615_(level), 2006, 64, true);
		bike.m_6836_(0, new ItemStack(AgapeSpaceMod.VEHICLE_UPGRADE_3.get()));
		rider.m_20329_(bike);
		// Health before any damage, which every check compares against.
		float full = bare.m_21233_();
		try {
			// Hurt lands on server ticks that are multiples of 40, so this stops one tick short.
			// For example, at tick 85, 85 % 40 = 5, and 34 ticks reach 119.
			Game.tick(39 - Game.server().m_129921_() % 40);
			assertEquals(full, bare.m_21223_());
			Game.tick(1);
			// airless at pressure 0: 4 suffocation damage; heat and pressure are safe here
			assertEquals(full - 4, bare.m_21223_());
			assertEquals(full, breathing.m_21223_());
			assertEquals(full, sealed.m_21223_());
			assertEquals(full, rider.m_21223_());
			// The sealed cow's helmet pays one oxygen for the hurt tick, going from 5 to 4.
			assertEquals(4, helmet.m_41698_("oxygen").m_128451_("level"));
			// Thirty-nine more ticks bring no damage. The fortieth takes another 4, making 8 in
			// all.
			Game.tick(39);
			assertEquals(full - 4, bare.m_21223_());
			Game.tick(1);
			assertEquals(full - 8, bare.m_21223_());
		} finally {
			PlanetConfigs.planet_id_map.put(MOON, old);
			// Every spawned entity is removed even if an assert failed, so none is left on the
			// moon for later tests.
			for (Entity e : List.of(bare, breathing, sealed, rider, bike)) e.m_146870_();
		}
	}

	// a dropped item and a cow at x, in the moon then in the overworld
	static List<Entity> pairs(ServerLevel moon, ServerLevel earth, int x, int y, boolean floor) {
		// Each item entity gets its own copy of the stone stack.
		ItemStack stone = new ItemStack(Items.f_41870_);
		return List.of(spawn(new ItemEntity(moon, 0, 0, 0, stone.m_41777_()), x, y, floor), spawn(new ItemEntity(earth, 0, 0, 0, stone.m_41777_()), x, y, floor),
				cow(moon, x + 2, y, floor), cow(earth, x + 2, y, floor));
	}

	@Test
	void lowGravityPlanetSlowsFallingItemsAndMobsButNotOnTheGround() {
		PlanetConfigs.PlanetDef old = moon(false, 2, 2, 0.2);
		// add reports whether the moon was new to the gravity set, and the finally block removes
		// it only in that case.
		boolean added = PlanetConfigs.dims_with_gravity.add(MOON);
		ServerLevel level = Game.level("agape:moon_surface"), earth = Game.level("minecraft:overworld");
		// Falling pairs start in the air at y 100, and grounded pairs stand on bedrock. Each list
		// runs moon item, overworld item, moon cow, overworld cow.
		List<Entity> falling = pairs(level, earth, 2100, 100, false), grounded = pairs(level, earth, 2110, 64, true);
		// the player stays near, so the overworld cows do not despawn
		spawn(Game.player(), 2120, 64, true);
		try {
			// Two ticks let the grounded entities settle. Each then gets the same upward push, and
			// one tick moves them.
			Game.tick(2);
			for (Entity e : grounded) e.m_20334_(0, 0.3, 0);
			Game.tick(1);
			// i takes 0 and then 2, pairing the moon entity at i with its overworld twin at i + 1.
			for (int i = 0; i < 4; i += 2) {
				// a hop from the ground is not lifted: it rises as in the overworld
				assertEquals(grounded.get(i + 1).m_20186_(), grounded.get(i).m_20186_(), 1e-9);
				assertTrue(grounded.get(i).m_20186_() > 64);
				double moonFall = 100 - falling.get(i).m_20186_(), earthFall = 100 - falling.get(i + 1).m_20186_();
				// After the same ticks, the moon fall must be under 60 percent of the overworld
				// fall.
				assertTrue(moonFall > 0 && moonFall < earthFall * 0.6, moonFall + " vs " + earthFall);
			}
		} finally {
			PlanetConfigs.planet_id_map.put(MOON, old);
			if (added) PlanetConfigs.dims_with_gravity.remove(MOON);
			for (Entity e : falling) e.m_146870_();
			for (Entity e : grounded) e.m_146870_();
			home();
		}
	}

	@Test
	void rainIsZeroOnAPlanetButNotInTheOverworld() {
		PlanetConfigs.PlanetDef old = moon(true, 2, 0, 0.2);
		ServerLevel level = Game.level("agape:moon_surface"), earth = Game.level("minecraft:overworld");
		// Both levels are given a rain level of 1. The moon reads 0 all the same, and both are set
		// back to 0 afterwards.
		level.m_46734_(1);
		earth.m_46734_(1);
		try {
			assertEquals(0, level.m_46722_(1));
			// the overworld is itself a listed planet
			assertTrue(PlanetConfigs.planet_id_map.containsKey(Level.f_46428_));
			assertEquals(1, earth.m_46722_(1));
		} finally {
			PlanetConfigs.planet_id_map.put(MOON, old);
			level.m_46734_(0);
			earth.m_46734_(0);
		}
	}

	@Test
	void planetsPlayTheCosmicMusicTheEuropaOceanTheOceanMusicTheOverworldNeither() {
		Game.server();
		try {
			// The moon gets the cosmic music, the Europa ocean gets the ocean music, and the
			// overworld gets the asserted null.
			frameIn(MOON);
			assertSame(AgapeSpaceMod.MUSIC_COSMO, Minecraft.m_91087_().m_91107_());
			frameIn(PlanetConfigs.DimKey("agape:europa_ocean"));
			assertSame(AgapeSpaceMod.MUSIC_OCEAN, Minecraft.m_91087_().m_91107_());
			frameIn(Level.f_46428_);
			assertNull(Minecraft.m_91087_().m_91107_());
		} finally {
			home();
		}
	}

	// the player moves to the level and the client draws a frame there
	static void frameIn(ResourceKey<Level> dim) {
		// The player moves to x 2500.5, z 0.5 in that dimension. The client tick takes in the
		// change before the frame is drawn.
		Game.player().m_8999_(Game.server().m_129880_(dim), 2500.5, 64, 0.5, 0, 0);
		Minecraft.m_91087_().tick();
		Minecraft.m_91087_().render(1);
	}

	// the texture last bound by the sky pass of a frame in the level
	static ResourceLocation skyIn(ResourceKey<Level> dim) {
		frameIn(dim);
		Minecraft mc = Minecraft.m_91087_();
		// A sky pass is drawn with a fresh pose stack and matrix at partial tick 1. Texture slot 0
		// then holds whatever the pass bound last.
		mc.f_91060_.m_202423_(new PoseStack(), new Matrix4f(), 1, mc.f_91063_.m_109153_(), false, () -> {});
		return RenderSystem.shaderTexture(0);
	}

	static void home() {
		Game.home();
		Minecraft.m_91087_().tick();
	}

	@Test
	void fogDimensionsGetTheShortFog() {
		Game.server();
		// Titan joins the fog set only if it was absent, and it is taken out afterwards only in
		// that case.
		boolean added = PlanetConfigs.dims_with_fog.add(TITAN);
		try {
			frameIn(TITAN);
			// On titan the two fog values read 8 and 64. In the overworld the second one reads
			// 192.
			assertEquals(8, RenderSystem.m_157200_());
			assertEquals(64, RenderSystem.m_157199_());
			frameIn(Level.f_46428_);
			assertEquals(192, RenderSystem.m_157199_());
		} finally {
			if (added) PlanetConfigs.dims_with_fog.remove(TITAN);
			home();
		}
	}

	@Test
	void skyPassDrawsTheConfiguredSkyboxOrSwappedMoon() {
		Game.server();
		SimpleSkyboxConfig.ConfigItem box = new SimpleSkyboxConfig.ConfigItem();
		// Venus gets six side textures, numbered 0 to 5.
		for (int i = 0; i < 6; i++) box.sides[i] = Game.id("zenvalio:textures/environment/venus" + i + ".png");
		ResourceLocation earthPhases = Game.id("zenvalio:textures/environment/earth_phases.png");
		// Venus gets the new box and the moon loses any box it had. Both old entries are kept for
		// the finally block.
		SimpleSkyboxConfig.ConfigItem oldBox = SimpleSkyboxConfig.skybox_by_dim.put(VENUS, box), oldMoonBox = SimpleSkyboxConfig.skybox_by_dim.remove(MOON);
		ResourceLocation oldMoon = TextureSwapperConfig.moon_by_dim.put(MOON, earthPhases);
		try {
			// Venus ends its pass on side 5. The moon, with no box, draws the swapped earth
			// phases, and the overworld draws the vanilla moon phases.
			assertEquals(box.sides[5], skyIn(VENUS));
			assertEquals(earthPhases, skyIn(MOON));
			assertEquals(Game.id("textures/environment/moon_phases.png"), skyIn(Level.f_46428_));
		} finally {
			if (oldBox == null) SimpleSkyboxConfig.skybox_by_dim.remove(VENUS); else SimpleSkyboxConfig.skybox_by_dim.put(VENUS, oldBox);
			if (oldMoonBox != null) SimpleSkyboxConfig.skybox_by_dim.put(MOON, oldMoonBox);
			if (oldMoon == null) TextureSwapperConfig.moon_by_dim.remove(MOON); else TextureSwapperConfig.moon_by_dim.put(MOON, oldMoon);
			home();
		}
	}

	@Test
	void aSkyboxNamingOnlyItsNorthFaceDrawsThatFaceAlone() {
		Game.server();
		SimpleSkyboxConfig.ConfigItem box = new SimpleSkyboxConfig.ConfigItem();
		// Only side 1 is set. The other sides stay as a new ConfigItem leaves them, and the pass
		// ends on side 1.
		box.sides[1] = Game.id("zenvalio:textures/environment/stars.png");
		SimpleSkyboxConfig.ConfigItem oldBox = SimpleSkyboxConfig.skybox_by_dim.put(VENUS, box);
		try {
			assertEquals(box.sides[1], skyIn(VENUS));
		} finally {
			if (oldBox == null) SimpleSkyboxConfig.skybox_by_dim.remove(VENUS); else SimpleSkyboxConfig.skybox_by_dim.put(VENUS, oldBox);
			home();
		}
	}

	@Test
	void aFrameOnAPlanetWithACloudsSwapBindsItsCloudsAndElsewhereTheVanillaOnes() {
		// the swaps the game loaded at start from the world's swapper file
		TextureSwapperConfig.Load(Game.server().m_129843_(LevelResource.f_78182_).toString());
		try {
			frameIn(PlanetConfigs.DimKey("agape:venus_surface"));
			// Venus surface binds its own clouds, titan binds the empty clouds, and the overworld
			// binds the vanilla ones.
			assertEquals(Game.id("zenvalio:textures/environment/venus_clouds.png"), RenderSystem.shaderTexture(0));
			frameIn(TITAN);
			assertEquals(Game.id("zenvalio:textures/environment/no_clouds.png"), RenderSystem.shaderTexture(0));
			frameIn(Level.f_46428_);
			assertEquals(TextureSwapperConfig.vanilla_clouds, RenderSystem.shaderTexture(0));
		} finally {
			home();
		}
	}

	@Test
	void heldKeysReachTheRiddenVehicleThroughItsInputPacket() {
		ServerPlayer player = Game.player();
		Hoverbike bike = spawn(Hoverbike.HOVERBIKE.get().m_20615_(player.f_19853_), 2200, 64, true);
		player.m_36157_(bike, InteractionHand.MAIN_HAND);
		assertSame(bike, player.m_20202_());
		Options keys = Minecraft.m_91087_().f_91066_;
		// Two keys are held down. The asserts show that they reach the bike as jump and forward.
		keys.f_92089_.m_7249_(true);
		keys.f_92085_.m_7249_(true);
		try {
			Game.tick(2); // the client sends the keys, the server takes them at its next tick
			assertTrue(bike.pressingJump && bike.pressingForward);
			// The three other inputs stay unset.
			assertFalse(bike.pressingBack || bike.pressingLeft || bike.pressingRight);
		} finally {
			// The keys are released before the bike is removed, so no held input carries into
			// later tests.
			keys.f_92089_.m_7249_(false);
			keys.f_92085_.m_7249_(false);
			player.m_8127_();
			bike.m_146870_();
			home();
		}
	}
}
