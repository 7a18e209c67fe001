/*
 * Drives starship control blocks that `control` builds in the starship level, each at its own x so
 * tests never share blocks. The tests cover the screen's buttons setting the `SHIPCOMMAND`
 * property, a command reaching only the control whose screen is open, turning and moving while
 * fuel lasts, and location surviving a save and load.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.zenvalio.screens.StarshipControlScreen;

class StarshipControlTest {

	@AfterAll
	static void back() {
		Game.home();
	}

	/** A control placed at x, with conduit to three engines and a power source holding one power shard. */
	static StarshipControl.ThisBlockEntity control(int x) {
		ServerLevel ship = Game.level("agape:starship_1");
		ItemLike conduit = AgapeSpaceMod.STARSHIP_CONDUIT.get(), engine = AgapeSpaceMod.STARSHIP_ENGINE.get();
		// Offsets are relative to (x, 70, 0). The control is at the origin, with conduit at z 1
		// and 2 and the power source beside it at (1, 1). Three engines touch the conduit at (0,
		// 2), and a fourth at (3, 0) touches neither.
		Object[][] parts = { { 0, 0, StarshipControl.tBLOCKITEM.get() }, { 0, 1, conduit }, { 0, 2, conduit }, { 1, 1, Storage.STARSHIP_POWERSOURCE.get() },
				{ -1, 2, engine }, { 1, 2, engine }, { 0, 3, engine }, { 3, 0, engine } }; // the last one not joined
		for (Object[] p : parts) Game.click(ship, (ItemLike) p[2], Game.pos(x + (int) p[0], 70, (int) p[1]), Direction.UP);
		((Storage.ThisBlockEntity) ship.m_7702_(Game.pos(x + 1, 70, 1))).m_6836_(0, new ItemStack(AgapeSpaceMod.SHARD_POWER.get()));
		// The player stands just north of the control, within reach for the clicks that follow.
		Game.player().m_6034_(x + 0.5, 71, -1.5);
		return (StarshipControl.ThisBlockEntity) ship.m_7702_(Game.pos(x, 70, 0));
	}

	static int command(BlockPos pos) {
		return Game.level("agape:starship_1").m_8055_(pos).m_61143_(StarshipControl.SHIPCOMMAND);
	}

	@Test
	void rightClickOpensTheScreenWhoseButtonsSetTheCommand() {
		BlockPos pos = control(4200).m_58899_();
		Game.click(Game.level("agape:starship_1"), null, pos, Direction.UP);
		assertInstanceOf(StarshipControlScreen.class, Minecraft.m_91087_().f_91080_);
		Game.tick(20); // fuel, so forward holds
		int[] commands = { StarshipControl.COMMAND_FORWARD, StarshipControl.COMMAND_HOLD, StarshipControl.COMMAND_RIGHT, StarshipControl.COMMAND_LEFT };
		// the screen's buttons: 0 forward, 1 hold, 2 right, 3 left; the server takes each press on its next tick
		for (int i : new int[] { 0, 2, 3, 1 }) {
			Game.press(i);
			Game.tick(1);
			assertEquals(commands[i], command(pos));
		}
	}

	@Test
	void aCommandGoesToTheControlWhoseScreenIsOpen() {
		BlockPos first = control(4230).m_58899_(), second = control(4240).m_58899_();
		Game.click(Game.level("agape:starship_1"), null, first, Direction.UP);
		Game.press(2);
		Game.tick(1);
		assertEquals(StarshipControl.COMMAND_RIGHT, command(first));
		// The second control never had its screen opened, so it keeps the `COMMAND_HOLD` it
		// started with.
		assertEquals(StarshipControl.COMMAND_HOLD, command(second));
	}

	@Test
	void shipTurnsAndMovesAtItsEnginesSpeedUntilItsFuelRunsOut() {
		StarshipControl.ThisBlockEntity c = control(4210);
		int fuel = TechConfig.starship_fuel_per_crystal;
		TechConfig.starship_fuel_per_crystal = 30;
		Game.click(Game.level("agape:starship_1"), null, c.m_58899_(), Direction.UP);
		Game.tick(20); // the control finds its engines and takes fuel from the power source
		// The fuel setting is put back right after the refuel, before any assertion, so a failure
		// cannot leave it at 30.
		TechConfig.starship_fuel_per_crystal = fuel;
		assertEquals(30, c.CURRENT_FUEL);
		assertEquals(30, ((StarshipControlScreen) Minecraft.m_91087_().f_91080_).m_6262_().propertyDelegate.m_6413_(0), "the screen shows the fuel");
		Game.press(2);
		Game.tick(10);
		assertEquals(175, c.HEADING, 1e-9);
		Game.press(3);
		Game.tick(10);
		// The left press turns the heading from 175 to 180 in ten ticks, 0.5 degrees a tick.
		assertEquals(180, c.HEADING, 1e-9);

		double x = c.LOCATION_X, z = c.LOCATION_Z;
		Game.press(0);
		Game.tick(1);
		// At a heading of 180 the ship moves along +z only, by 0.06 a tick, which is 0.02 for each
		// of the three joined engines. The 30 fuel lasts ten such ticks, 0.6 in all, after which
		// the command falls back to hold.
		assertEquals(z + 0.06, c.LOCATION_Z, 1e-9); // three engines
		assertEquals(x, c.LOCATION_X, 1e-9);
		Game.tick(20);
		assertEquals(0, c.CURRENT_FUEL);
		assertEquals(StarshipControl.COMMAND_HOLD, command(c.m_58899_()));
		assertEquals(z + 0.6, c.LOCATION_Z, 1e-9);
	}

	@Test
	void locationSurvivesSavingAndLoading() {
		StarshipControl.ThisBlockEntity c = control(4220);
		c.LOCATION_X = 12.5;
		c.LOCATION_Z = -7.25;
		c.HEADING = 90;
		CompoundTag saved = new CompoundTag();
		c.m_183515_(saved);
		// A fresh entity at the same position and state loads the saved tag, so only what the save
		// wrote can reach it.
		StarshipControl.ThisBlockEntity loaded = new StarshipControl.ThisBlockEntity(c.m_58899_(), c.m_58900_());
		loaded.m_142466_(saved);
		assertEquals(12.5, loaded.LOCATION_X);
		assertEquals(-7.25, loaded.LOCATION_Z);
		assertEquals(90, loaded.HEADING);
	}
}
