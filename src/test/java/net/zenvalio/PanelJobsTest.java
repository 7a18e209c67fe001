/*
 * Opens the vehicle panels through the menu key as a riding player, works their text boxes and
 * buttons, and shift-clicks stacks into the vehicle. It reads what the client drew by placing the
 * mouse and letting one frame run. Vehicles are spawned, fuelled and boarded through a
 * VehicleJobsTest instance, whose leave runs after every test. The same after-each hook also
 * empties hotbar slots 0 and 1 and zeroes the mouse. Panel effects are checked on the vehicle's
 * propertyDelegate after a tick.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.zenvalio.items.EnviroArmor;
import net.zenvalio.items.LaserPistol;
import net.zenvalio.screens.RocketEntityScreen;
import net.zenvalio.screens.VehicleEntityScreen;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.RocketShip;

/** The vehicle panels opened with the menu key and worked through their widgets, and the HUD, as the client draws them. */
class PanelJobsTest {
	static final Minecraft mc = Minecraft.m_91087_();
	// the panel's corner on the 480x270 window: the 176x166 panel is centred
	static final int LEFT = (480 - 176) / 2, TOP = (270 - 166) / 2;
	final VehicleJobsTest rider = new VehicleJobsTest();
	final ServerPlayer p = Game.player();

	<T> T openPanel(Class<T> screen) {
		AgapeSpaceClient.keyBindingVehicleMenu.press();
		Game.tick(2); // the client sends the key's packet, the server opens the menu at its next tick
		// Fails unless the current screen is of the asked class, and returns it typed.
		return assertInstanceOf(screen, mc.f_91080_);
	}

	// the text drawn in the next frame with the mouse at x, y of the panel
	List<String> hover(int x, int y) {
		// The mouse is placed relative to the panel's corner. The list returned is what the font
		// recorded during that tick's frame.
		mc.mouseX = LEFT + x;
		mc.mouseY = TOP + y;
		Game.tick(1);
		return mc.f_91062_.drawn;
	}

	@AfterEach
	void leave() {
		mc.mouseX = mc.mouseY = 0;
		p.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
		p.m_150109_().f_35974_.set(1, ItemStack.f_41583_);
		rider.leave();
	}

	@Test
	void rocketPanelSetsTheLandingPointStepsThroughDestinationsAndShowsTheRocket() {
		VehicleJobsTest.block("minecraft:overworld", 6700, 63, 0, Blocks.f_50752_);
		RocketShip r = rider.spawn(RocketShip.ROCKET_SHIP.get(), "minecraft:overworld", 6700.5, 64, 0.5);
		rider.ready(r, 40, 1);
		r.propertyDelegate.m_8050_(7, 1 << 5); // the upgrade bits, as the menu data carries them
		rider.board(r, 0);
		RocketEntityScreen screen = openPanel(RocketEntityScreen.class);
		List<AbstractWidget> widgets = screen.m_6702_();
		EditBox x = (EditBox) widgets.get(0), z = (EditBox) widgets.get(1);
		Button next = (Button) widgets.get(2), previous = (Button) widgets.get(3);
		// Both boxes start at the rocket's own block x and z. Typed values reach data 3 and 4
		// after one tick.
		assertEquals("6700", x.m_94155_());
		assertEquals("0", z.m_94155_());
		x.m_94144_("6750");
		z.m_94144_("-20");
		Game.tick(1);
		assertEquals(6750, r.propertyDelegate.m_6413_(3));
		assertEquals(-20, r.propertyDelegate.m_6413_(4));

		// remembered: earth (1), moon (3) and mars (4, current)
		next.m_5691_();
		Game.tick(1);
		assertEquals(1, r.propertyDelegate.m_6413_(2));
		previous.m_5691_();
		Game.tick(1);
		assertEquals(4, r.propertyDelegate.m_6413_(2));
		previous.m_5691_();
		Game.tick(1);
		assertEquals(3, r.propertyDelegate.m_6413_(2));
		next.m_5691_();
		Game.tick(1);
		assertEquals(4, r.propertyDelegate.m_6413_(2));

		List<String> drawn = hover(40, 21); // the fuel bar
		// The fuel bar shows 40 with the booster note for the one booster set up earlier, and the
		// destination's key.
		assertTrue(drawn.contains("40 ([1] Booster)"), drawn.toString());
		assertTrue(drawn.contains("item.zenvalio.planet_mars"), drawn.toString());
		drawn = hover(131, 21); // the mark of upgrade 5
		// The mark at x 131 names upgrade 5, matching bit 5 set in the data above.
		assertTrue(drawn.contains("item.zenvalio.vehicle_upgrade_5"), drawn.toString());
	}

	@Test
	void vehiclePanelAppliesTheUpgradeOrFuelCanInItsSlotAndShowsFuelAndUpgrades() {
		VehicleJobsTest.block("minecraft:overworld", 6800, 63, 0, Blocks.f_50752_);
		Hoverbike b = rider.spawn(Hoverbike.HOVERBIKE.get(), "minecraft:overworld", 6800.5, 64, 0.5);
		rider.board(b, 0);
		p.m_150109_().f_35974_.set(0, new ItemStack(AgapeSpaceMod.VEHICLE_UPGRADE_5.get()));
		p.m_150109_().f_35974_.set(1, VehicleJobsTest.fuelCan());
		openPanel(VehicleEntityScreen.class);
		// shift-clicks on hotbar slots 0 and 1 (menu slots 28 and 29) move the stack into the vehicle's slot
		p.f_36096_.m_7648_(p, 28);
		Game.tick(1);
		// The upgrade sets bit 5 and is used up, leaving the slot empty.
		assertEquals(1 << 5, b.propertyDelegate.m_6413_(2));
		assertTrue(b.m_8020_(0).m_41619_());
		p.f_36096_.m_7648_(p, 29);
		Game.tick(1);
		// The fuel can fills fuel to 100 and leaves the item asserted below in slot 0.
		assertEquals(100, b.propertyDelegate.m_6413_(1));
		assertSame(Items.f_42446_, b.m_8020_(0).m_41720_());

		List<String> drawn = hover(40, 21);
		assertTrue(drawn.contains("99"), drawn.toString()); // one unit burnt since
		assertTrue(hover(131, 21).contains("item.zenvalio.vehicle_upgrade_5"));
	}

	@Test
	void theMenuKeyOpensThePanelOnTheServerThreadAtItsNextTick() {
		rider.board(rider.spawn(Hoverbike.HOVERBIKE.get(), "minecraft:overworld", 6820.5, 64, 0.5), 0);
		AgapeSpaceClient.keyBindingVehicleMenu.press();
		Game.tick(1);
		// One tick is not enough: the open waits for the server's next tick.
		assertNull(p.f_36096_, "nothing opened on the network thread");
		Game.tick(1);
		assertInstanceOf(VehicleEntityScreen.class, mc.f_91080_);
	}

	@Test
	void aShiftClickInTheClientsVehiclePanelPutsTheStackInTheVehicle() {
		Hoverbike b = rider.spawn(Hoverbike.HOVERBIKE.get(), "minecraft:overworld", 6840.5, 64, 0.5);
		rider.board(b, 0);
		p.m_150109_().f_35974_.set(0, new ItemStack(Items.f_42446_));
		openPanel(VehicleEntityScreen.class).m_6262_().m_7648_(mc.f_91074_, 28); // the client's side of the click
		assertSame(Items.f_42446_, b.m_8020_(0).m_41720_());
	}

	@Test
	void rocketPanelDrawsItsDestinationAndResetButtons() {
		rider.board(rider.spawn(RocketShip.ROCKET_SHIP.get(), "minecraft:overworld", 6860.5, 64, 0.5), 0);
		openPanel(RocketEntityScreen.class);
		// The panel's frame draws both destination arrows and the Reset label.
		assertTrue(hover(0, 0).containsAll(List.of("▶", "◀", "Reset")), mc.f_91062_.drawn.toString());
	}

	@Test
	void hudShowsHelmetOxygenHeldEnergyAndTheRiddenRocketsAltitudeAndFuel() {
		VehicleJobsTest.block("minecraft:overworld", 6900, 79, 0, Blocks.f_50752_);
		RocketShip r = rider.spawn(RocketShip.ROCKET_SHIP.get(), "minecraft:overworld", 6900.5, 80, 0.5);
		// The rocket stands at y 80 on the block at 79 and is fuelled with a stack of 9 firework
		// rockets.
		rider.use(r, new ItemStack(new FireworkRocketItem(new Item.Properties()), 9), true);
		rider.board(r, 0);
		ItemStack helmet = new ItemStack(EnviroArmor.ENVIRO_HELMET.get());
		helmet.m_41698_("oxygen").m_128405_("level", 750);
		p.m_8061_(EquipmentSlot.HEAD, helmet);
		ItemStack pistol = new ItemStack(LaserPistol.LASER_PISTOL.get());
		pistol.m_41784_().m_128405_("energy", 42);
		p.m_21008_(InteractionHand.MAIN_HAND, pistol);
		Game.tick(1);
		// Helmet oxygen, pistol energy, rocket altitude and fuel are each drawn zero-padded to
		// three digits, so 42 becomes 042, 80 becomes 080 and 9 becomes 009.
		assertEquals(List.of("750", "042", "080", "009"), mc.f_91062_.drawn);
	}
}
