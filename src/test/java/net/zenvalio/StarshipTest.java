package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.zenvalio.forge.machines.LifeSupportBlock;
import net.zenvalio.vehicles.RocketShip;

/** Issue 4: the jobs of the mod's own classes that were missing: launch solutions, oxygen, the starship and Venus. */
class StarshipTest {
	static final BlockPos CONTROL = StarshipDimension.control_pos;

	static boolean wasEnabled;

	@BeforeAll
	static void remember() {
		wasEnabled = StarshipDimension.CheckStarshipEnabled(Game.server());
	}

	@AfterAll
	static void restore() {
		if (!wasEnabled) StarshipDimension.enabledFile(Game.server()).delete();
	}

	static ServerLevel ship() {
		assertTrue(StarshipDimension.EnableStarship(Game.server()));
		Game.tick(1);
		return Game.level("agape:starship_1");
	}

	static StarshipControl.ThisBlockEntity control() {
		return (StarshipControl.ThisBlockEntity) ship().m_7702_(CONTROL);
	}

	static void place(ServerLevel level, BlockPos pos, Block block) {
		level.m_46597_(pos, block.m_49966_());
	}

	@Test
	void launchSolutionSetsTheRocketsTarget() {
		ServerLevel level = Game.level("minecraft:overworld");
		RocketShip rocket = RocketShip.ROCKET_SHIP.get().m_20615_(level);
		rocket.m_6034_(1100, 300, 0);
		level.m_7967_(rocket);
		ServerPlayer player = Game.player();
		player.m_20260_(true);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(AgapeSpaceMod.LAUNCH_SOLUTION_MARS.get()));
		player.m_36157_(rocket, InteractionHand.MAIN_HAND);
		player.m_20260_(false);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		assertEquals("Navigation set to [agape:red_planet].", player.messages.get(player.messages.size() - 1).getString());
		assertEquals(4, rocket.propertyDelegate.m_6413_(2));
		assertEquals(10 | 1 << 4, rocket.propertyDelegate.m_6413_(6), "mars joins the remembered destinations");
		rocket.m_146870_();
	}

	@Test
	void oxygenGeneratorFillsNeighbouringLifeSupports() {
		int perCycle = TechConfig.oxygen_gen_per_cycle;
		TechConfig.oxygen_gen_per_cycle = 30;
		ServerLevel level = Game.level("minecraft:overworld");
		BlockPos gen = Game.pos(1110, 64, 0);
		place(level, gen, OxyGen.THIS_BLOCK.get());
		place(level, gen.m_142300_(Direction.WEST), LifeSupportBlock.THIS_BLOCK.get());
		place(level, gen.m_142300_(Direction.EAST), LifeSupportBlock.THIS_BLOCK.get());
		LifeSupportBlock.ThisBlockEntity first = (LifeSupportBlock.ThisBlockEntity) level.m_7702_(gen.m_142300_(Direction.WEST));
		LifeSupportBlock.ThisBlockEntity second = (LifeSupportBlock.ThisBlockEntity) level.m_7702_(gen.m_142300_(Direction.EAST));
		Game.tick(2);
		assertEquals(60, first.GetAmount(2));
		assertEquals(0, second.GetAmount(2));
		CompoundTag nearlyFull = new CompoundTag();
		nearlyFull.m_128405_("oxygen", 990);
		first.m_142466_(nearlyFull);
		Game.tick(1);
		assertEquals(1000, first.GetAmount(2));
		assertEquals(20, second.GetAmount(2), "what the full one can't take goes to the next");
		for (int dx = -1; dx <= 1; dx++) place(level, gen.m_142082_(dx, 0, 0), Blocks.f_50016_);
		TechConfig.oxygen_gen_per_cycle = perCycle;
	}

	@Test
	void starshipEnablesAndBuildsOnce() {
		ServerLevel ship = ship();
		assertTrue(StarshipDimension.CheckStarshipEnabled(Game.server()));
		assertSame(StarshipControl.THIS_BLOCK.get(), ship.m_8055_(CONTROL).m_60734_());
		assertSame(PortalBeamBlock.THIS_BLOCK.get(), ship.m_8055_(StarshipDimension.starship_dimension_portal_pos).m_60734_());
		assertFalse(ship.m_8055_(CONTROL.m_142082_(0, -1, -3)).m_60795_(), "floor where beamed players arrive");
		place(ship, CONTROL, Blocks.f_50016_);
		Game.tick(1);
		assertTrue(ship.m_8055_(CONTROL).m_60795_(), "a player's change to the ship stays");
		place(ship, CONTROL, StarshipControl.THIS_BLOCK.get());
	}

	@Test
	void closestPlanetFollowsTheShipsLocation() {
		StarshipControl.ThisBlockEntity control = control();
		double x = control.LOCATION_X, z = control.LOCATION_Z;
		PlanetConfigs.PlanetDef mars = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:red_planet"));
		control.LOCATION_X = -mars.location().f_82479_;
		control.LOCATION_Z = -mars.location().f_82481_ + 1;
		assertSame(mars, StarshipDimension.GetClosestPlanet(control.m_58904_()));
		assertEquals(1.0, mars.current_distance, 1e-9);
		PlanetConfigs.PlanetDef moon = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:moon_surface"));
		control.LOCATION_X = -moon.location().f_82479_;
		control.LOCATION_Z = -moon.location().f_82481_;
		assertSame(moon, StarshipDimension.GetClosestPlanet(control.m_58904_()));
		control.LOCATION_X = x;
		control.LOCATION_Z = z;
		assertNull(StarshipDimension.GetClosestPlanet(Game.level("agape:moon_surface")), "no ship there");
	}

	@Test
	void powerSourceRefuelsTheStarshipControlBelowFifty() {
		int perCrystal = TechConfig.starship_fuel_per_crystal;
		TechConfig.starship_fuel_per_crystal = 30;
		StarshipControl.ThisBlockEntity control = control();
		Storage.ThisBlockEntity power = (Storage.ThisBlockEntity) control.m_58904_().m_7702_(CONTROL.m_142082_(1, 0, 1));
		power.m_6836_(0, new ItemStack(AgapeSpaceMod.SHARD_POWER.get(), 3));
		control.CURRENT_FUEL = 0;
		Game.tick(60);
		assertEquals(60, control.CURRENT_FUEL);
		assertEquals(1, power.m_8020_(0).m_41613_());
		assertEquals(3, control.MAX_THRUST, "engines on the conduit");
		power.m_6836_(0, ItemStack.f_41583_);
		TechConfig.starship_fuel_per_crystal = perCrystal;
	}

	@Test
	void venusPlatformIsBuiltAndABeamedPlayerLandsOnIt() {
		StarshipControl.ThisBlockEntity control = control();
		ServerLevel ship = (ServerLevel) control.m_58904_();
		ServerLevel clouds = Game.level("agape:venus_clouds");
		PlanetConfigs.PlanetDef venus = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:venus_surface"));
		double x = control.LOCATION_X, z = control.LOCATION_Z;
		control.LOCATION_X = -venus.location().f_82479_;
		control.LOCATION_Z = -venus.location().f_82481_;
		BlockPos beamer = StarshipDimension.starship_dimension_portal_pos;
		PortalBeamBlock.ThisBlockEntity pad = (PortalBeamBlock.ThisBlockEntity) ship.m_7702_(beamer);
		ServerPlayer player = Game.player();
		ServerLevel homeLevel = (ServerLevel) player.f_19853_;
		Vec3 home = player.m_20182_();
		player.m_8999_(ship, beamer.m_123341_() + 0.5, beamer.m_123342_() + 1, beamer.m_123343_() + 0.5, 0, 0);

		pad.m_6836_(1, new ItemStack(AgapeSpaceMod.VENUS_PLATFORM.get()));
		player.f_8941_.m_7179_(player, ship, player.m_21205_(), InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.f_82478_, Direction.UP, beamer, false));
		((Button) Minecraft.m_91087_().f_91080_.m_6702_().get(0)).m_5691_();
		Game.tick(1);
		assertSame(AgapeSpaceMod.FLOATER.get(), clouds.m_8055_(Game.pos(0, 70, 0)).m_60734_());
		assertTrue(pad.m_8020_(1).m_41619_(), "the platform item is used up");

		pad.m_6836_(1, new ItemStack(AgapeSpaceMod.PORTAL_BEAM_FUEL.get()));
		((Button) Minecraft.m_91087_().f_91080_.m_6702_().get(0)).m_5691_();
		Game.tick(5);
		assertSame(clouds, player.f_19853_);
		assertEquals(71.0, player.m_20186_(), 1e-9);
		assertTrue(player.m_20096_(), "standing on the platform");

		player.m_8999_(homeLevel, home.f_82479_, home.f_82480_, home.f_82481_, 0, 0);
		pad.m_6836_(1, ItemStack.f_41583_);
		for (int dx = -3; dx <= 3; dx++)
			for (int dz = -3; dz <= 3; dz++) place(clouds, Game.pos(dx, 70, dz), Blocks.f_50016_);
		control.LOCATION_X = x;
		control.LOCATION_Z = z;
	}
}
