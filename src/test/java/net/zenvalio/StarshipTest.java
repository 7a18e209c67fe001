/*
 * Checks oxygen distribution and the built starship in a running game. `ship` enables the
 * starship, asserting that `EnableStarship` returns true even when the ship already exists, and
 * ticks once. `control` then reads the control block at `control_pos`. Starship state, which other
 * test classes share, is kept before all tests and restored after them. Each test that changes a
 * `TechConfig` value sets it back at its end.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.zenvalio.forge.machines.LifeSupportBlock;

/** Issue 4: the jobs of the mod's own classes that were missing: oxygen and the starship (launch solutions: VehicleJobsTest; Venus: PortalBeamTest). */
class StarshipTest {
	static final BlockPos CONTROL = StarshipDimension.control_pos;

	static Runnable restoreShip;

	@BeforeAll
	static void remember() {
		restoreShip = Game.keepStarship();
	}

	@AfterAll
	static void restore() {
		restoreShip.run();
	}

	static ServerLevel ship() {
		assertTrue(StarshipDimension.EnableStarship(Game.server()));
		Game.tick(1);
		return Game.level("agape:starship_1");
	}

	static StarshipControl.ThisBlockEntity control() {
		return (StarshipControl.ThisBlockEntity) ship().m_7702_(CONTROL);
	}

	@Test
	void oxygenGeneratorFillsNeighbouringLifeSupports() {
		int perCycle = TechConfig.oxygen_gen_per_cycle;
		// At 30 per cycle, two ticks give the west support 60 and the east one nothing, so one
		// neighbour is filled before the next. After setting the west one to 990, one more tick
		// fills it to 1000 and sends the 20 left over east.
		TechConfig.oxygen_gen_per_cycle = 30;
		ServerLevel level = Game.level("minecraft:overworld");
		BlockPos gen = Game.pos(1110, 64, 0);
		Game.set(level, gen, OxyGen.THIS_BLOCK.get());
		Game.set(level, gen.m_142300_(Direction.WEST), LifeSupportBlock.THIS_BLOCK.get());
		Game.set(level, gen.m_142300_(Direction.EAST), LifeSupportBlock.THIS_BLOCK.get());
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
		// The generator and both supports are replaced with air so the overworld is left as found.
		for (int dx = -1; dx <= 1; dx++) Game.set(level, gen.m_142082_(dx, 0, 0), Blocks.f_50016_);
		TechConfig.oxygen_gen_per_cycle = perCycle;
	}

	@Test
	void starshipEnablesAndBuildsOnce() {
		ServerLevel ship = ship();
		assertTrue(StarshipDimension.CheckStarshipEnabled(Game.server()));
		assertSame(StarshipControl.THIS_BLOCK.get(), ship.m_8055_(CONTROL).m_60734_());
		assertSame(PortalBeamBlock.THIS_BLOCK.get(), ship.m_8055_(StarshipDimension.starship_dimension_portal_pos).m_60734_());
		// The block three south of and one below the control is the floor that players beamed
		// aboard land on.
		assertFalse(ship.m_8055_(CONTROL.m_142082_(0, -1, -3)).m_60795_(), "floor where beamed players arrive");
		Game.set(ship, CONTROL, Blocks.f_50016_);
		Game.tick(1);
		// Removing the control and ticking shows the build does not put blocks back once the ship
		// exists. The control is placed again afterwards for later tests.
		assertTrue(ship.m_8055_(CONTROL).m_60795_(), "a player's change to the ship stays");
		Game.set(ship, CONTROL, StarshipControl.THIS_BLOCK.get());
	}

	@Test
	void closestPlanetFollowsTheShipsLocation() {
		StarshipControl.ThisBlockEntity control = control();
		double x = control.LOCATION_X, z = control.LOCATION_Z;
		PlanetConfigs.PlanetDef mars = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:red_planet"));
		// The ship's location is the negated planet location, and one unit off in z leaves Mars
		// closest with `current_distance` 1.0.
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
		// Asked from a level other than the starship, `GetClosestPlanet` has no ship to measure
		// from and returns null.
		assertNull(StarshipDimension.GetClosestPlanet(Game.level("agape:moon_surface")), "no ship there");
	}

	@Test
	void powerSourceRefuelsTheStarshipControlBelowFifty() {
		int perCrystal = TechConfig.starship_fuel_per_crystal;
		TechConfig.starship_fuel_per_crystal = 30;
		StarshipControl.ThisBlockEntity control = control();
		Storage.ThisBlockEntity power = (Storage.ThisBlockEntity) control.m_58904_().m_7702_(CONTROL.m_142082_(1, 0, 1));
		// At 30 per crystal with three shards and empty fuel, 60 ticks end at 60 fuel with one
		// shard left. A second shard is taken at 30 because that is below 50, and none once fuel
		// reaches 60.
		power.m_6836_(0, new ItemStack(AgapeSpaceMod.SHARD_POWER.get(), 3));
		control.CURRENT_FUEL = 0;
		Game.tick(60);
		assertEquals(60, control.CURRENT_FUEL);
		assertEquals(1, power.m_8020_(0).m_41613_());
		assertEquals(2, control.MAX_THRUST, "engines on the conduit");
		power.m_6836_(0, ItemStack.f_41583_);
		TechConfig.starship_fuel_per_crystal = perCrystal;
	}

	@Test
	void theBuiltShipGoesForwardUntilItsShardsAreGone() {
		int perCrystal = TechConfig.starship_fuel_per_crystal;
		TechConfig.starship_fuel_per_crystal = 50;
		ServerLevel ship = ship();
		Storage.ThisBlockEntity power = (Storage.ThisBlockEntity) ship.m_7702_(CONTROL.m_142082_(1, 0, 1));
		// Ten shards at 50 each keep the fuel topped up, so `COMMAND_FORWARD` must hold on every
		// tick until the last shard is taken.
		power.m_6836_(0, new ItemStack(AgapeSpaceMod.SHARD_POWER.get(), 10));
		((StarshipControl.ThisBlockEntity) ship.m_7702_(CONTROL)).CURRENT_FUEL = 0;
		Game.tick(20);
		Game.click(ship, null, CONTROL, Direction.UP);
		Game.press(0);
		for (int t = 0; !power.m_8020_(0).m_41619_(); t++) {
			Game.tick(1);
			assertEquals(StarshipControl.COMMAND_FORWARD, ship.m_8055_(CONTROL).m_61143_(StarshipControl.SHIPCOMMAND), "tick " + t);
		}
		Game.press(1);
		TechConfig.starship_fuel_per_crystal = perCrystal;
		Game.home();
	}
}
