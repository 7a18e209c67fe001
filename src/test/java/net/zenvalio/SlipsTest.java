/*
 * Checks six unrelated behaviours in a running game: the rocket's upgrade intake, liquid fuel for
 * the V3 but not the booster rocket, the music disc's registration, the enviro helmet's oxygen
 * tooltip, the pirate's attacking state and the cargo rocket assembling the starship. `spawn` and
 * `hold` set up mobs and the main hand. `standUp` runs after each test to clear sneaking and the
 * held item, so one test's stance or item does not leak into the next. Each test spawns its mobs
 * at its own x, from 1000 to 1060, and discards them at its end.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.zenvalio.items.EnviroArmor;
import net.zenvalio.mobs.SpacePirate;
import net.zenvalio.vehicles.RocketShip;

/** Issue 7: the jobs that six slips stopped (the starship control screen's fuel: StarshipControlTest). */
class SlipsTest {
	static <T extends Mob> T spawn(Supplier<EntityType<T>> type, int x, int y, int z) {
		ServerLevel level = Game.level("minecraft:overworld"); // starts the game before the type is looked up
		return Game.spawnMob(type.get(), level, Game.pos(x, y, z));
	}

	static void hold(Item item, int count) {
		Game.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, count));
	}

	@AfterEach
	void standUp() {
		Game.player().m_20260_(false);
		Game.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	@Test
	void rocketTakesOneUpgradeFromItsSlot() {
		// Two copies of upgrade 5 go into slot 0. The first tick installs one as
		// `UPGRADE_EFFICIENCY` and leaves 1. The second tick leaves that copy, since an upgrade
		// already held is not taken again.
		RocketShip rocket = spawn(RocketShip.ROCKET_SHIP, 1000, 300, 0);
		rocket.m_6836_(0, new ItemStack(AgapeSpaceMod.VEHICLE_UPGRADE_5.get(), 2));
		Game.tick(1);
		assertTrue(rocket.HasUpgrade(RocketShip.UPGRADE_EFFICIENCY));
		assertEquals(1, rocket.m_8020_(0).m_41613_());
		Game.tick(1);
		assertEquals(1, rocket.m_8020_(0).m_41613_(), "a second identical upgrade is not taken");
		assertFalse(rocket.HasUpgrade(RocketShip.UPGRADE_MEMORY));
		rocket.m_146870_();
	}

	@Test
	void v3TakesLiquidFuelABoosterRocketDoesNot() {
		RocketShip v3 = spawn(RocketShip.ROCKET_SHIP_V3, 1010, 300, 0);
		ServerPlayer player = Game.player();
		// Sneaking with a fuel can while interacting pours it into the V3: property 1 reads 100
		// and the can in hand becomes `Items.f_42446_`. The booster rocket refuses it, keeping 0
		// while the player keeps the can.
		player.m_20260_(true);
		hold(AgapeSpaceMod.FUEL_CAN.get(), 1);
		player.m_36157_(v3, InteractionHand.MAIN_HAND);
		assertEquals(100, v3.propertyDelegate.m_6413_(1));
		assertSame(Items.f_42446_, player.m_21205_().m_41720_());
		// a booster rocket burns fireworks, not liquid fuel
		RocketShip rocket = spawn(RocketShip.ROCKET_SHIP, 1012, 300, 0);
		hold(AgapeSpaceMod.FUEL_CAN.get(), 1);
		player.m_36157_(rocket, InteractionHand.MAIN_HAND);
		assertEquals(0, rocket.propertyDelegate.m_6413_(1));
		assertSame(AgapeSpaceMod.FUEL_CAN.get(), player.m_21205_().m_41720_());
		v3.m_146870_();
		rocket.m_146870_();
	}

	@Test
	void discLog1IsTheMusicDisc() {
		// Starting the server first makes sure the item registry is filled before the lookup.
		Game.server();
		Item disc = Registry.f_122827_.m_7745_(Game.id("zenvalio:disc_log_1"));
		assertInstanceOf(RecordItem.class, disc);
		assertSame(disc, AgapeSpaceMod.MUSICDISC_LOG_1.get());
	}

	@Test
	void enviroHelmetShowsItsOxygen() {
		ServerPlayer player = Game.player();
		ItemStack helmet = new ItemStack(EnviroArmor.ENVIRO_HELMET.get());
		// With no `oxygen` tag the tooltip has a single line. Writing level 250 under `oxygen`
		// adds a second line reading "Oxygen: 250".
		assertEquals(1, helmet.m_41651_(player, TooltipFlag.Default.NORMAL).size());
		helmet.m_41698_("oxygen").m_128405_("level", 250);
		assertEquals("Oxygen: 250", helmet.m_41651_(player, TooltipFlag.Default.NORMAL).get(1).getString());
	}

	@Test
	void pirateKeepsAttackingWhileItsPathIsUnfinished() {
		SpacePirate pirate = spawn(SpacePirate.SPACE_PIRATE, 1020, 64, 0);
		// The victim is 40 blocks away, so the pirate's path to it is still unfinished when its
		// target is cleared after two ticks. It must still be attacking one tick later.
		SpacePirate victim = spawn(SpacePirate.SPACE_PIRATE, 1060, 64, 0);
		pirate.m_20242_(true);
		victim.m_20242_(true);
		pirate.m_6710_(victim);
		Game.tick(2);
		assertTrue(pirate.m_6117_(), "charging its laser");
		pirate.m_6710_(null);
		Game.tick(1);
		assertTrue(pirate.m_6117_(), "still attacking while heading for the target");
		pirate.m_146870_();
		victim.m_146870_();
	}

	@Test
	void cargoRocketLoadedAsAskedAssemblesTheStarship() {
		Runnable restoreShip = Game.keepStarship();
		// The enabled file is removed so that assembly starts from a server without a starship.
		// `restoreShip` puts the original state back at the end.
		StarshipDimension.enabledFile(Game.server()).delete();
		ServerPlayer player = Game.player();
		Vec3 home = player.m_20182_();
		// A metal frame is laid under the spot where the player is moved, just south of the cargo
		// rocket.
		Game.level("minecraft:overworld").m_46597_(Game.pos(1040, 63, 5), AgapeSpaceMod.METAL_FRAME.get().m_49966_());
		player.m_6021_(1040.5, 64, 5.5);
		RocketShip cargo = spawn(RocketShip.ROCKET_SHIP_CARGO, 1040, 64, 0);
		player.m_20260_(true);
		player.m_36157_(cargo, InteractionHand.MAIN_HAND);
		// A sneaking interaction with an empty hand reports the first material still needed.
		assertEquals("Starship requires 64x [iron plate].", Game.lastMessage());
		Item[] cargoList = { AgapeSpaceMod.IRON_PLATE.get(), AgapeSpaceMod.GOLD_WIRE.get(), AgapeSpaceMod.COMPONENT_DISPLAY.get(), PortalBeamBlock.tBLOCKITEM.get() };
		for (Item item : cargoList) {
			// Iron plate and gold wire are loaded 64 at a time and the other two items singly.
			// Each load must empty the hand.
			hold(item, item == cargoList[0] || item == cargoList[1] ? 64 : 1);
			player.m_36157_(cargo, InteractionHand.MAIN_HAND);
			assertTrue(player.m_21205_().m_41619_(), item + " taken");
		}
		assertEquals("Materials supplied. Ready for launch...", Game.lastMessage());
		player.m_20260_(false);
		player.m_36157_(cargo, InteractionHand.MAIN_HAND);
		// The launch gets at most 600 ticks, stopping early once `cargo.m_6084_()` turns false.
		for (int i = 0; i < 600 && cargo.m_6084_(); i++) Game.tick(1);
		assertEquals("Starship has been assembled!", Game.lastMessage());
		assertTrue(StarshipDimension.CheckStarshipEnabled(Game.server()));
		player.m_6021_(home.f_82479_, home.f_82480_, home.f_82481_);
		Game.level("minecraft:overworld").m_46597_(Game.pos(1040, 63, 5), Blocks.f_50016_.m_49966_());
		restoreShip.run();
	}
}
