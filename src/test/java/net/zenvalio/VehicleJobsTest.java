/*
 * Drives each vehicle entity through one server player as play would: items are used on the
 * vehicle by hand, with sneaking for rocket loading, and the player is teleported onto it and
 * mounts with an empty hand. Client movement keys are then pressed for a number of game ticks.
 * Results are read back through the vehicle's numbered propertyDelegate values, its position and
 * level, and the chat lines the player received. Tests that lower static config or planet pressure
 * restore it in finally. After each test, leave discards the ridden vehicle and every spawned one,
 * sends the player home and resets air, messages and the breathing effect.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;

/** Each vehicle ridden and steered as a player does: right-clicks on it, movement keys held on the client. */
class VehicleJobsTest {
	static final Options keys = Minecraft.m_91087_().f_91066_;
	final ServerPlayer p = Game.player();
	/**
	 * Everything spawn made, so leave can discard it even when a test fails midway.
	 */
	final List<Entity> spawned = new ArrayList<>();

	<T extends Entity> T spawn(EntityType<T> type, String level, double x, double y, double z) {
		T v = Game.spawn(type, Game.level(level), x, y, z);
		spawned.add(v);
		return v;
	}

	/**
	 * Interacts with v holding the given stack. Sneak is on only for that one interaction and
	 * cleared afterwards, so later ticks do not see a crouching rider.
	 */
	void use(Entity v, ItemStack held, boolean sneak) {
		p.m_21008_(InteractionHand.MAIN_HAND, held);
		p.m_20260_(sneak);
		p.m_36157_(v, InteractionHand.MAIN_HAND);
		p.m_20260_(false);
	}

	/** Sneak-uses fireworks, boosters and the launch solution to Mars on the rocket. */
	void ready(RocketShip r, int fireworks, int boosters) {
		use(r, new ItemStack(new FireworkRocketItem(new Item.Properties()), fireworks), true);
		use(r, new ItemStack(AgapeSpaceMod.PART_BOOSTER.get(), boosters), true);
		use(r, new ItemStack(AgapeSpaceMod.LAUNCH_SOLUTION_MARS.get()), true);
	}

	void board(Entity v, float yaw) {
		// Teleports to the vehicle's exact position in its own level with the given yaw and zero
		// pitch, so later movement keys push along that yaw. The empty-hand use then mounts, and
		// the assertion stops the test at once if it did not.
		p.m_8999_((ServerLevel) v.f_19853_, v.m_20185_(), v.m_20186_(), v.m_20189_(), yaw, 0);
		use(v, ItemStack.f_41583_, false);
		assertSame(v, p.m_20202_());
	}

	/**
	 * Presses every given mapping, runs that many game ticks, then releases them. A loop of
	 * hold(1, ...) therefore keeps a key down one tick at a time.
	 */
	static void hold(int ticks, KeyMapping... held) {
		for (KeyMapping k : held) k.m_7249_(true);
		Game.tick(ticks);
		for (KeyMapping k : held) k.m_7249_(false);
	}

	static void block(String level, int x, int y, int z, Block b) {
		Game.set(Game.level(level), Game.pos(x, y, z), b);
	}

	static ItemStack fuelCan() {
		return new ItemStack(AgapeSpaceMod.FUEL_CAN.get());
	}

	/**
	 * Exact match on a whole chat line, so trailing and doubled spaces in the expected warnings
	 * must be kept.
	 */
	boolean said(String text) {
		return p.messages.stream().anyMatch(m -> m.getString().equals(text));
	}

	@AfterEach
	void leave() {
		// A vehicle reached by travel is not in spawned, so the one being ridden is discarded
		// separately.
		if (p.m_20202_() != null) p.m_20202_().m_146870_();
		spawned.forEach(Entity::m_146870_);
		Game.home();
		p.m_20301_(300);
		p.messages.clear();
		p.m_21195_(BreatheableStatusEffect.INSTANCE);
	}

	@Test
	void rocketTakesFuelBoostersAndDestinationThenFliesWhereItsRiderLooks() {
		block("minecraft:overworld", 6000, 99, 0, Blocks.f_50752_);
		RocketShip r = spawn(RocketShip.ROCKET_SHIP.get(), "minecraft:overworld", 6000.5, 100, 0.5);
		ItemStack fireworks = new ItemStack(new FireworkRocketItem(new Item.Properties()), 200);
		use(r, fireworks, true);
		// 200 fireworks are offered and 128 taken, since value 1 caps at 128: 200 - 128 = 72 stay
		// in the stack.
		assertEquals(128, r.propertyDelegate.m_6413_(1));
		assertEquals(72, fireworks.m_41613_());
		assertTrue(said("Fuel [128/128]"));
		ItemStack boosters = new ItemStack(AgapeSpaceMod.PART_BOOSTER.get(), 3);
		// Three sneaking uses of the same stack: the first two take one booster each and the third
		// takes none. Value 5 therefore ends at 2, with one booster left.
		for (int i = 0; i < 3; i++) use(r, boosters, true);
		assertEquals(2, r.propertyDelegate.m_6413_(5));
		assertEquals(1, boosters.m_41613_());
		use(r, new ItemStack(AgapeSpaceMod.LAUNCH_SOLUTION_MARS.get()), true);
		assertEquals(4, r.propertyDelegate.m_6413_(2));
		// 10 | 1 << 4 is 26: the bits already set (2 and 8) plus 16.
		assertEquals(10 | 1 << 4, r.propertyDelegate.m_6413_(6), "mars joins the remembered destinations");
		assertTrue(said("Navigation set to [agape:red_planet]."));

		board(r, -90); // looking east, +x
		hold(30, keys.f_92089_);
		assertTrue(r.m_20186_() > 102, "lifted to " + r.m_20186_());
		assertTrue(r.propertyDelegate.m_6413_(1) < 128);
		double x = r.m_20185_();
		// With both keys held, x must grow by more than 2 while z stays at 0.5, so the rocket
		// moves along its yaw with no sideways drift.
		hold(30, keys.f_92089_, keys.f_92085_);
		assertTrue(r.m_20185_() > x + 2, "moved from " + x + " to " + r.m_20185_());
		assertEquals(0.5, r.m_20189_(), 1e-6);
	}

	@Test
	void pastTheTopTheRocketCarriesItsRiderToItsDestinationOnlyWithABooster() {
		// Runs once with no booster and once with one. The second rocket sits 10 blocks further
		// east, at 6110.5, which is also the x the rider must keep on arrival.
		for (int boosters = 0; boosters < 2; boosters++) {
			p.messages.clear();
			RocketShip r = spawn(RocketShip.ROCKET_SHIP.get(), "minecraft:overworld", 6100.5 + boosters * 10, 505, 0.5);
			ready(r, 10, boosters);
			board(r, 0);
			assertEquals(boosters == 0, said("Warning!  Boosters required for interplanetary travel."));
			hold(60, keys.f_92089_);
			if (boosters == 0) {
				assertTrue(r.m_20186_() > 512);
				assertSame(Game.level("minecraft:overworld"), p.f_19853_);
				assertTrue(said("Warning!  No boosters remaining. "));
				r.m_146870_();
				continue;
			}
			assertSame(Game.level("agape:red_planet"), p.f_19853_);
			assertEquals(6110.5, p.m_20185_(), 1e-6);
			// The rider arrives in a RocketShip that is a different entity: its booster count is
			// back to 0, fuel is left over, and the departing rocket r is removed.
			RocketShip arrived = assertInstanceOf(RocketShip.class, p.m_20202_());
			assertEquals(0, arrived.propertyDelegate.m_6413_(5));
			assertTrue(arrived.propertyDelegate.m_6413_(1) > 5);
			assertTrue(r.m_146910_());
		}
	}

	@Test
	void anUpgradeFromTheHandUsesUpTheHandNotThePanelSlot() {
		RocketShip r = spawn(RocketShip.ROCKET_SHIP.get(), "minecraft:overworld", 6150.5, 64, 0.5);
		r.m_6836_(0, new ItemStack(Items.f_42446_, 2));
		use(r, new ItemStack(AgapeSpaceMod.VEHICLE_UPGRADE_5.get(), 2), true);
		assertTrue(r.HasUpgrade(RocketShip.UPGRADE_EFFICIENCY));
		// The hand stack drops from 2 to 1, while slot 0 keeps both of its items.
		assertEquals(1, p.m_21205_().m_41613_());
		assertEquals(2, r.m_8020_(0).m_41613_());
	}

	@Test
	void aMoonTripSpendsNoBoosterAndArrivesInTheRocketThatLeft() {
		for (EntityType<? extends RocketShip> type : List.of(RocketShip.ROCKET_SHIP.get(), RocketShip.ROCKET_SHIP_V3.get())) {
			RocketShip r = spawn(type, "minecraft:overworld", 6160.5, 505, 0.5);
			use(r, type == RocketShip.ROCKET_SHIP.get() ? new ItemStack(new FireworkRocketItem(new Item.Properties()), 10) : fuelCan(), true);
			use(r, new ItemStack(AgapeSpaceMod.LAUNCH_SOLUTION_MOON.get()), true);
			board(r, 0);
			hold(60, keys.f_92089_);
			assertSame(Game.level("agape:moon_surface"), p.f_19853_);
			RocketShip arrived = (RocketShip) p.m_20202_();
			assertSame(type, arrived.m_6095_());
			assertEquals(0, arrived.propertyDelegate.m_6413_(5), "no booster spent");
			assertEquals(3, arrived.propertyDelegate.m_6413_(2), "still bound for the Moon");
			// Called inside the loop because each pass boards a new rocket, and @AfterEach runs
			// only once the whole test is over.
			leave();
		}
	}

	@Test
	void rocketStateSurvivesSavingAndLoading() {
		RocketShip r = spawn(RocketShip.ROCKET_SHIP.get(), "minecraft:overworld", 6200.5, 64, 0.5);
		ready(r, 7, 1);
		r.propertyDelegate.m_8050_(3, 6250);
		r.propertyDelegate.m_8050_(7, 0x24);
		r.m_6836_(0, new ItemStack(AgapeSpaceMod.PART_BOOSTER.get(), 3));
		// A fresh entity of the same type in the same level, loaded from the tag r saved into.
		// Values 3 and 7 were set by hand so every value from 1 to 8 has something to compare.
		RocketShip loaded = RocketShip.ROCKET_SHIP.get().m_20615_(r.f_19853_);
		loaded.m_20258_(r.m_20240_(new CompoundTag()));
		for (int i = 1; i <= 8; i++) assertEquals(r.propertyDelegate.m_6413_(i), loaded.propertyDelegate.m_6413_(i), "value " + i);
		assertEquals(3, loaded.m_8020_(0).m_41613_());
	}

	@Test
	void hoverbikeHoversAndThrustsOnFuelAndDropsWhenItRunsOut() {
		int perCan = TechConfig.hoverbike_fuel_per_liquid;
		TechConfig.hoverbike_fuel_per_liquid = 3; // runs dry while rising
		try {
			for (int x = 6300; x < 6330; x++) block("minecraft:overworld", x, 63, 0, Blocks.f_50752_);
			Hoverbike b = spawn(Hoverbike.HOVERBIKE.get(), "minecraft:overworld", 6300.5, 64, 0.5);
			use(b, fuelCan(), false);
			assertEquals(100, b.propertyDelegate.m_6413_(1));
			assertEquals(Items.f_42446_, p.m_21205_().m_41720_());
			board(b, -90);
			hold(20, keys.f_92085_);
			assertTrue(b.m_20185_() > 6302, "x " + b.m_20185_());
			assertTrue(b.m_20186_() > 64.2 && b.m_20186_() < 67, "y " + b.m_20186_());
			// 400 ticks with no key held: with only 3 per can, fuel reaches 0 and the bike drops
			// to rest exactly on the floor top at y 64.
			Game.tick(400);
			assertEquals(0, b.propertyDelegate.m_6413_(1));
			assertEquals(64, b.m_20186_(), 1e-6);
		} finally {
			// Restored even when an assertion fails, because the setting is static and later tests
			// read it.
			TechConfig.hoverbike_fuel_per_liquid = perCan;
		}
	}

	@Test
	void miningUnitFallsWhenItsFuelRunsOutWhileBoosting() {
		int perCan = TechConfig.miningunit_fuel_per_liquid;
		TechConfig.miningunit_fuel_per_liquid = 1; // a can lasts 100 ticks
		try {
			block("minecraft:overworld", 6650, 63, 0, Blocks.f_50752_);
			MobileMiningUnit m = spawn(MobileMiningUnit.MMU.get(), "minecraft:overworld", 6650.5, 64, 0.5);
			use(m, fuelCan(), false);
			board(m, 0);
			Game.tick(60);
			while (m.propertyDelegate.m_6413_(1) > 0) hold(1, keys.f_92089_);
			assertTrue(m.m_20186_() > 64.5, "boosted to " + m.m_20186_());
			Game.tick(60);
			assertEquals(64, m.m_20186_(), 1e-6);
		} finally {
			TechConfig.miningunit_fuel_per_liquid = perCan;
		}
	}

	@Test
	void cloudShuttleFliesWherePressureAllowsBetweenVenusCloudsAndSurface() {
		PlanetConfigs.PlanetDef surface = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:venus_surface"));
		PlanetConfigs.PlanetDef clouds = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:venus_clouds"));
		int surfacePressure = surface.pressure, cloudsPressure = clouds.pressure, perCan = TechConfig.hoverbike_fuel_per_liquid;
		// Surface pressure 1 is the too-thin case and 4 the flyable one; 200 per can keeps the
		// shuttle fuelled for the whole round trip.
		surface.pressure = 1;
		clouds.pressure = 4;
		TechConfig.hoverbike_fuel_per_liquid = 200;
		try {
			p.m_7292_(new MobEffectInstance(BreatheableStatusEffect.INSTANCE, 2000)); // Venus air would kill the rider
			CloudShuttle s = spawn(CloudShuttle.CLOUD_SHUTTLE.get(), "agape:venus_surface", 6500.5, 270, 0.5);
			use(s, fuelCan(), false);
			board(s, 0);
			hold(10, keys.f_92089_);
			assertTrue(s.m_20186_() < 269, "too thin to fly: " + s.m_20186_());
			surface.pressure = 4;
			long took = 0; // the crossing tick's time: the world must not stand still for it
			// Up to 200 one-tick holds, ending as soon as the player leaves the shuttle's original
			// level. took keeps only the last tick's duration, and 100_000_000 ns is 100 ms.
			for (int t = 0; t < 200 && p.f_19853_ == s.f_19853_; t++) {
				long t0 = System.nanoTime();
				hold(1, keys.f_92089_);
				took = System.nanoTime() - t0;
			}
			assertTrue(took < 100_000_000, "crossing took " + took / 1_000_000 + " ms");
			assertSame(Game.level("agape:venus_clouds"), p.f_19853_);
			// The crossing takes x from 6500.5 to 650.5.
			assertEquals(650.5, p.m_20185_(), 1e-6);
			assertInstanceOf(CloudShuttle.class, p.m_20202_());
			for (int t = 0; t < 400 && p.f_19853_ != s.f_19853_; t++) Game.tick(1);
			assertSame(Game.level("agape:venus_surface"), p.f_19853_);
			assertEquals(6500.5, p.m_20185_(), 1e-6);
			// y - 0.5 within 1.5 of 256 means y lies between 255 and 258.
			assertEquals(256, p.m_20186_() - 0.5, 1.5);
			assertTrue(((CloudShuttle) p.m_20202_()).propertyDelegate.m_6413_(1) > 90);
		} finally {
			surface.pressure = surfacePressure;
			clouds.pressure = cloudsPressure;
			TechConfig.hoverbike_fuel_per_liquid = perCan;
		}
	}

	@Test
	void submarineMovesOnlyInWaterAndKeepsItsRiderBreathing() {
		for (int x = 6400; x < 6420; x++) {
			block("minecraft:overworld", x, 59, 0, Blocks.f_50752_);
			// Columns x 6400 to 6409 get one block from y 60 to 65, and x 6410 to 6419 another,
			// all over a floor at y 59. The submarine starts in the first half, where it must
			// move.
			for (int y = 60; y < 66; y++) block("minecraft:overworld", x, y, 0, x < 6410 ? Blocks.f_49990_ : Blocks.f_50016_);
		}
		Submarine s = spawn(Submarine.SUBMARINE.get(), "minecraft:overworld", 6401.5, 61, 0.5);
		use(s, fuelCan(), false);
		board(s, -90);
		p.m_20301_(100);
		hold(20, keys.f_92085_);
		double x = s.m_20185_();
		assertTrue(x > 6402.5, "x " + x);
		assertTrue(p.m_20146_() > 150, "air " + p.m_20146_());
		// Moved into the second half. Two ticks to settle and zeroed velocity mean any change in x
		// during the next hold could only come from the key.
		s.m_6034_(6415.5, 60, 0.5);
		Game.tick(2);
		s.m_20334_(0, 0, 0);
		x = s.m_20185_();
		hold(20, keys.f_92085_);
		assertEquals(x, s.m_20185_(), 1e-6);
	}

	@Test
	void miningUnitBreaksTheBlocksAheadWithDropsSparingBedrockAndHardBlocks() {
		for (int x = 6600; x < 6606; x++) for (int z = -1; z < 2; z++) block("minecraft:overworld", x, 63, z, Blocks.f_50752_);
		for (int y = 64; y < 67; y++) for (int z = -1; z < 2; z++) block("minecraft:overworld", 6602, y, z, Game.block("zenvalio:red_rock"));
		block("minecraft:overworld", 6602, 65, 0, Blocks.f_50752_);
		block("minecraft:overworld", 6602, 66, 1, Game.block("zenvalio:rich_rock"));
		MobileMiningUnit m = spawn(MobileMiningUnit.MMU.get(), "minecraft:overworld", 6600.5, 64, 0.5);
		use(m, fuelCan(), false);
		board(m, -90);
		hold(40, keys.f_92085_);
		ServerLevel ow = Game.level("minecraft:overworld");
		assertSame(Blocks.f_50752_, ow.m_8055_(Game.pos(6602, 65, 0)).m_60734_());
		assertSame(Game.block("zenvalio:rich_rock"), ow.m_8055_(Game.pos(6602, 66, 1)).m_60734_());
		for (int y = 64; y < 67; y++) for (int z = -1; z < 2; z++)
			if (!(y == 65 && z == 0 || y == 66 && z == 1)) assertTrue(ow.m_8055_(Game.pos(6602, y, z)).m_60795_(), y + " " + z);
		List<ItemEntity> drops = ow.m_45976_(ItemEntity.class, new AABB(6601, 63, -2, 6604, 68, 2));
		// Nine wall blocks minus the two spared leave seven broken, with one item expected for
		// each inside the box around the wall.
		assertEquals(7, drops.size());
		drops.forEach(Entity::m_146870_);
	}
}
