/*
 * Exercises the portal beam block in a running game. Each test places a beamer with `beamer`, puts
 * the player on it with its menu open and an item in the control slot, presses the screen's first
 * button through `activate`, and then checks where the player went or what was built. `ship`
 * enables the starship and returns its control block entity. Tests write a planet's negated
 * location into that entity's `LOCATION_X` and `LOCATION_Z` to park the ship over the planet, and
 * put the old values back afterwards. The enabled flag and ship blocks, which other test classes
 * share, are captured before all tests and replayed after them.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.screens.PortalBeamBlockMenu;
import net.zenvalio.screens.PortalBeamBlockScreen;

class PortalBeamTest {
	/**
	 * Set once in `remember` and run in `restore`, so whatever the tests do to the starship is
	 * undone after the last one.
	 */
	static Runnable restoreShip;

	static File enabled() {
		// Deleting this file makes the starship count as not enabled, which is how two tests start
		// from a server without a ship.
		return StarshipDimension.enabledFile(Game.server());
	}

	// What the starship tests of others may rely on is put back as it was: the enabled flag and the ship's blocks.
	@BeforeAll
	static void remember() {
		restoreShip = Game.keepStarship();
	}

	@AfterAll
	static void restore() {
		Game.home();
		restoreShip.run();
	}

	/** The starship enabled and built; its control block entity. */
	static StarshipControl.ThisBlockEntity ship() {
		StarshipDimension.EnableStarship(Game.server());
		StarshipDimension.built_on = null; // built again where missing
		Game.tick(1);
		// The cast assumes the enable and the tick above have left a `StarshipControl` block at
		// `control_pos`.
		return (StarshipControl.ThisBlockEntity) Game.level("agape:starship_1").m_7702_(StarshipDimension.control_pos);
	}

	/** A beamer placed at pos with the player standing on it, its menu open and control in its control slot. */
	static PortalBeamBlock.ThisBlockEntity beamer(ServerLevel level, BlockPos pos, ItemStack control) {
		// The first click places the beamer from its block item. The second, with an empty hand,
		// opens its screen, as the screen assertion in the first test confirms.
		Game.click(level, PortalBeamBlock.tBLOCKITEM.get(), pos, Direction.UP);
		Game.click(level, null, pos, Direction.UP);
		// The player stands centred on the beamer's top face. A press from ten blocks away is
		// dropped, as `activateBeamsThePlayerUpToTheStarshipOnceItExists` shows.
		Game.player().m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
		((PortalBeamBlockMenu) Game.player().f_36096_).f_38839_.get(1).m_5852_(control);
		// Slot 1 of the menu is the block entity's slot 1, so tests later read the control item
		// back through the returned entity.
		return (PortalBeamBlock.ThisBlockEntity) level.m_7702_(pos);
	}

	static void activate() {
		// Button 0 of the open beamer screen. The server acts on the press only on its next tick,
		// so every activation costs one tick.
		Game.press(0);
		Game.tick(1);
	}

	@Test
	void menuHoldsTheKeyWhichEngagesTheBeamerOnAPlanetOnly() {
		// With fuel in its slot, the beamer on the moon engages after one tick. The same setup in
		// the Europa ocean does not engage, so engaging depends on the level and not only on the
		// key.
		ServerLevel moon = Game.level("agape:moon_surface");
		BlockPos pos = Game.pos(4100, 70, 0);
		PortalBeamBlock.ThisBlockEntity be = beamer(moon, pos, new ItemStack(AgapeSpaceMod.PORTAL_BEAM_FUEL.get()));
		assertInstanceOf(PortalBeamBlockScreen.class, Minecraft.m_91087_().f_91080_);
		assertSame(AgapeSpaceMod.PORTAL_BEAM_FUEL.get(), be.m_8020_(1).m_41720_());
		Game.tick(1);
		assertTrue(moon.m_8055_(pos).m_61143_(PortalBeamBlock.ENGAGED));

		ServerLevel ocean = Game.level("agape:europa_ocean"); // not a planet
		BlockPos top = Game.pos(4100, 128, 0); // on the ocean's bedrock roof
		beamer(ocean, top, new ItemStack(AgapeSpaceMod.PORTAL_BEAM_FUEL.get()));
		Game.tick(1);
		assertFalse(ocean.m_8055_(top).m_61143_(PortalBeamBlock.ENGAGED));
	}

	@Test
	void activateBeamsThePlayerUpToTheStarshipOnceItExists() {
		ServerLevel moon = Game.level("agape:moon_surface");
		beamer(moon, Game.pos(4110, 70, 0), new ItemStack(AgapeSpaceMod.PORTAL_BEAM_FUEL.get()));
		enabled().delete();
		// The message count is taken first, to prove the out-of-range press produces no message at
		// all.
		int heard = Game.player().messages.size();
		Game.player().m_6034_(4120.5, 71, 0.5); // too far off: the press is dropped
		activate();
		assertEquals(heard, Game.player().messages.size());
		Game.player().m_6034_(4110.5, 71, 0.5);
		activate();
		assertEquals("tooltip.zenvalio.nostarship", Game.lastMessage());
		assertSame(moon, Game.player().f_19853_);

		// Once `ship` has enabled the starship, the same press carries the player to the starship
		// level at (0.5, 64, -2.5).
		ship();
		activate();
		assertSame(Game.level("agape:starship_1"), Game.player().f_19853_);
		assertEquals(new Vec3(0.5, 64, -2.5), Game.player().m_20182_());
	}

	@Test
	void fromTheStarshipTheBeamLandsOnTheClosestPlanetAtTheKeysCoordinates() {
		ServerLevel moon = Game.level("agape:moon_surface");
		PlanetConfigs.PlanetDef moonDef = PlanetConfigs.planet_id_map.get(moon.m_46472_());
		boolean disabled = moonDef.disabled;
		// The moon is disabled first, so the first press must leave the player aboard even though
		// the ship sits right over the moon.
		moonDef.disabled = true;
		StarshipControl.ThisBlockEntity control = ship();
		double lx = control.LOCATION_X, lz = control.LOCATION_Z;
		control.LOCATION_X = -moonDef.location().f_82479_;
		control.LOCATION_Z = -moonDef.location().f_82481_;

		moon.m_46597_(Game.pos(4120, 80, -1), AgapeSpaceMod.METAL_FRAME.get().m_49966_());
		// The landing is expected at y 81, one above the frame at y 80, so the water block on top
		// of it is not counted as ground.
		moon.m_46597_(Game.pos(4120, 81, -1), Blocks.f_49990_.m_49966_()); // water on the frame: the beam lands on the frame
		ServerPlayer p = Game.player();
		p.m_8999_(moon, 4120.7, 95, -0.8, 0, 0); // the key floors -0.8 to -1
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(AgapeSpaceMod.PORTAL_BEAM_FUEL.get()));
		// Sneaking while using the fuel in hand records the player's floored position in it, here
		// (4120, -1). The beamer later reads that as the landing spot.
		p.m_20260_(true);
		p.f_8941_.m_6261_(p, moon, p.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
		p.m_20260_(false);

		beamer(Game.level("agape:starship_1"), Game.pos(4120, 70, 0), p.m_21120_(InteractionHand.MAIN_HAND));
		activate();
		assertSame(Game.level("agape:starship_1"), p.f_19853_); // not to a disabled planet
		moonDef.disabled = false;
		// The second press waits 40 ticks after the first, the same gap the assembly test leaves
		// between its two activations.
		Game.tick(40);
		activate();
		// The moon flag and ship location are restored before the assertions, so a failing
		// assertion cannot leave them changed for later tests.
		moonDef.disabled = disabled;
		control.LOCATION_X = lx;
		control.LOCATION_Z = lz;
		assertSame(moon, p.f_19853_);
		assertEquals(new Vec3(4120, 81, -1), p.m_20182_());
	}

	@Test
	void starshipAssemblyAssemblesTheStarshipOnce() {
		// With no starship enabled, the first press of a stack of two assembly items builds the
		// ship and uses one item. The second press finds the ship already there and leaves the
		// count at 1.
		enabled().delete();
		PortalBeamBlock.ThisBlockEntity be = beamer(Game.level("agape:moon_surface"), Game.pos(4130, 70, 0),
				new ItemStack(AgapeSpaceMod.STARSHIP_ASSEMBLY.get(), 2));
		activate();
		assertTrue(StarshipDimension.CheckStarshipEnabled(Game.server()));
		assertEquals("tooltip.zenvalio.starshipcreated", Game.lastMessage());
		assertEquals(1, be.m_8020_(1).m_41613_());
		Game.tick(40);
		activate();
		assertEquals(1, be.m_8020_(1).m_41613_());
	}

	@Test
	void venusPlatformDeploysInTheCloudsWhereBalloonFishGatherAroundItsBeamer() {
		PlanetConfigs.PlanetDef venus = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:venus_surface"));
		StarshipControl.ThisBlockEntity control = ship();
		double lx = control.LOCATION_X, lz = control.LOCATION_Z;
		// Of the three presses, the one by the sun finds no planet, the one over Venus deploys,
		// and the third finds its place taken. So three platforms go down to 2.
		control.LOCATION_X = control.LOCATION_Z = 0; // by the sun
		PortalBeamBlock.ThisBlockEntity be = beamer(Game.level("agape:starship_1"), Game.pos(4140, 70, 0),
				new ItemStack(AgapeSpaceMod.VENUS_PLATFORM.get(), 3));
		activate();
		control.LOCATION_X = -venus.location().f_82479_;
		control.LOCATION_Z = -venus.location().f_82481_;
		activate();
		activate(); // the place is taken now
		assertEquals(2, be.m_8020_(1).m_41613_());
		ServerLevel clouds = Game.level("agape:venus_clouds");
		// The deployed platform puts a `FLOATER` block at (0, 70, 0) and its own beamer two blocks
		// east at (2, 70, 0).
		assertSame(AgapeSpaceMod.FLOATER.get(), clouds.m_8055_(Game.pos(0, 70, 0)).m_60734_());
		BlockPos beamer = Game.pos(2, 70, 0);
		assertSame(PortalBeamBlock.THIS_BLOCK.get(), clouds.m_8055_(beamer).m_60734_());

		// beamed down from Venus orbit, the player lands on the platform in the clouds
		be.m_6836_(1, new ItemStack(AgapeSpaceMod.PORTAL_BEAM_FUEL.get()));
		activate();
		Game.tick(4);
		control.LOCATION_X = lx;
		control.LOCATION_Z = lz;
		assertSame(clouds, Game.player().f_19853_);
		// Standing on the platform means a y of exactly 71, one above the floater layer at 70.
		assertEquals(71.0, Game.player().m_20186_(), 1e-9);
		assertTrue(Game.player().m_20096_(), "standing on the platform");

		AABB near = new AABB(beamer.m_142082_(-80, -80, -80), beamer.m_142082_(80, 80, 80));
		Game.home();
		Game.tick(1000);
		var fish = clouds.m_45976_(BalloonFish.class, near);
		assertFalse(fish.isEmpty());
		// The fish are topped up to 24, spawned at (0, 20, 0). That is inside the 80-block box
		// around the beamer, so the later check shows the crowd around it does not grow past 24.
		for (int i = fish.size(); i < 24; i++) {
			BalloonFish f = BalloonFish.THIS_ENTITY_TYPE.get().m_20615_(clouds);
			f.m_6034_(0, 20, 0);
			clouds.m_7967_(f);
		}
		Game.tick(1000);
		assertTrue(clouds.m_45976_(BalloonFish.class, near).size() <= 24);
		// Cleanup removes every balloon fish in a wide box and clears a 7 by 7 square at y 70,
		// taking out the floater and the beamer.
		clouds.m_45976_(BalloonFish.class, new AABB(-1000, -100, -1000, 1000, 400, 1000)).forEach(f -> f.m_146870_());
		for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) clouds.m_46597_(Game.pos(x, 70, z), Blocks.f_50016_.m_49966_());
	}
}
