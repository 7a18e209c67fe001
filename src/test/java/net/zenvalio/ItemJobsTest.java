/*
 * Runs each item as a player would: a right-click in the air through the player's game mode. It
 * then checks the stack left in the hand, its tags, its tooltip lines and the entities near the
 * player. at(x) resets the player through Game.home and stands them on a fresh block at a distinct
 * x (3000, 3010, and so on), so entities spawned by one test do not fall inside another's search
 * box. All tests share the one Game server and the static configs. Spawned entities are discarded
 * at the end of each test, and the player is sent home after the class.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.zenvalio.items.LaserPistol;
import net.zenvalio.items.ResearchDataItem;
import net.zenvalio.mobs.EuropaFishA;
import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;

/** Item jobs as a player runs them: use, sneak-use, release and the tooltip the game asks for. */
class ItemJobsTest {

	// The player stands in the overworld on a block at (x, 64, 0), looking south (+z), hands and head empty.
	static ServerPlayer at(int x) {
		// home clears hands, head and open screens first. The block is then placed at y 64, and
		// the player is put at y 65, on top of it.
		Game.home();
		Game.set(Game.level("minecraft:overworld"), Game.pos(x, 64, 0), Blocks.f_50752_);
		Game.player().m_8999_(Game.level("minecraft:overworld"), x + 0.5, 65, 0.5, 0, 0);
		return Game.player();
	}

	// right-click in the air with the stack in the main hand; gives what the hand holds afterwards
	static ItemStack use(ServerPlayer p, ItemStack stack) {
		p.m_21008_(InteractionHand.MAIN_HAND, stack);
		// The hand is read again afterwards because the item may have put a different stack there.
		// The cryo tube, for example, turns into a cryo item.
		p.f_8941_.m_6261_(p, p.f_19853_, stack, InteractionHand.MAIN_HAND);
		return p.m_21120_(InteractionHand.MAIN_HAND);
	}

	static List<String> tooltip(ItemStack stack) {
		// Untranslated keys come back as the keys themselves, which is why the expected lines read
		// "item.zenvalio..." or "tooltip.zenvalio...".
		return stack.m_41651_(Game.player(), TooltipFlag.Default.NORMAL).stream().map(Component::getString).toList();
	}

	static ItemStack stack(String id) {
		return new ItemStack(Registry.f_122827_.m_7745_(Game.id(id)));
	}

	static <T extends Entity> List<T> near(ServerPlayer p, Class<T> type) {
		// The player's box grown by 3 blocks each way, with every entity accepted. The player is
		// always inside it, so tests either expect List.of(p) or filter p out.
		return p.f_19853_.m_6443_(type, p.m_142469_().m_82377_(3, 3, 3), e -> true);
	}

	@AfterAll
	static void back() {
		Game.home();
	}

	@Test
	void beamerKeySneakUseStoresThePlayersPosition() {
		ServerPlayer p = at(3000);
		ItemStack key = use(p, stack("zenvalio:portal_beam_fuel"));
		// A plain use stores nothing.
		assertNull(key.m_41783_());
		p.m_20260_(true);
		// A sneaking use stores the position. x is 3000.5, the player's centre, and y is 65. The
		// name shows whole blocks: 3000.5 becomes 3000 and 0.5 becomes 0.
		key = use(p, key);
		assertEquals(3000.5, key.m_41783_().m_128459_("x"));
		assertEquals(65, key.m_41783_().m_128459_("y"));
		assertEquals("Target: 3000,65,0", key.m_41786_().getString());
		assertEquals(List.of("Target: 3000,65,0", "tooltip.zenvalio.beameritem"), tooltip(key));
	}

	@Test
	void blueprintTooltipNamesTheRecipeOfItsOutput() {
		Game.server();
		// Adds a formula to the shared static map. The finally block removes it, so other tests
		// never see it.
		TechConfig.blueprints.put("zenvalio:t3_out", new TechConfig.BlueprintFormula("item.zenvalio.blueprint_t3", "zenvalio:t3_out"));
		try {
			ItemStack bp = stack("zenvalio:blueprint");
			assertEquals(List.of("item.zenvalio.blueprint"), tooltip(bp));
			// The output named under "contents" selects the formula, and its name key is added as
			// the second line.
			bp.m_41698_("contents").m_128359_("output", "zenvalio:t3_out");
			assertEquals(List.of("item.zenvalio.blueprint", "item.zenvalio.blueprint_t3"), tooltip(bp));
			bp.m_41698_("contents").m_128359_("output", "zenvalio:t3_none");
			// An output with no formula adds no line.
			assertEquals(1, tooltip(bp).size());
		} finally {
			TechConfig.blueprints.remove("zenvalio:t3_out");
		}
	}

	@Test
	void cryoTubeCapturesEachKindAndReleasesItAsItWas() {
		ServerPlayer p = at(3010);
		// Map.of does not fix an iteration order. Each pass discards its mob at the end, so passes
		// do not depend on one another.
		Map<String, EntityType<?>> kinds = Map.of("villager", EntityType.f_20492_, "piglin", EntityType.f_20511_, "sheep", EntityType.f_20520_, "cow", EntityType.f_20557_);
		for (var kind : kinds.entrySet()) {
			// One block east of the player (3011.5 against 3010.5), inside the 3-block search box.
			Entity mob = Game.spawn(kind.getValue(), p.f_19853_, 3011.5, 65, 0.5);
			// An age of -300 and dye colour 5 are set so the release can show that both were kept.
			if (mob instanceof AgeableMob a) a.m_146762_(-300);
			if (mob instanceof Sheep sheep) sheep.m_29855_(DyeColor.m_41053_(5));
			ItemStack tube = use(p, stack("zenvalio:cryo_tube"));
			assertEquals("zenvalio:cryo_" + kind.getKey(), Registry.f_122827_.m_7981_(tube.m_41720_()).toString());
			assertTrue(mob.m_146910_());
			// After capture, the player is the only entity left in the box.
			assertEquals(List.of(p), near(p, Entity.class), kind.getKey());

			// Releasing the mob leaves the hand empty.
			assertTrue(use(p, tube).m_41619_(), kind.getKey());
			Entity back = near(p, Entity.class).stream().filter(e -> e != p).findFirst().orElseThrow();
			assertSame(kind.getValue(), back.m_6095_(), kind.getKey());
			// The mob comes back at the player's x.
			assertEquals(p.m_20182_().f_82479_, back.m_20185_());
			if (back instanceof AgeableMob a) assertEquals(-300, a.m_146764_(), kind.getKey());
			if (back instanceof Sheep sheep) assertEquals(5, sheep.m_29874_().m_41060_());
			back.m_146870_();
		}
	}

	@Test
	void emptyCryoTubeWithNoMobNearStaysAsItWas() {
		ServerPlayer p = at(3020);
		// The sheep is five blocks east, and the tube does not take it.
		Sheep far = Game.spawn(EntityType.f_20520_, p.f_19853_, 3025.5, 65, 0.5);
		ItemStack tube = stack("zenvalio:cryo_tube");
		// The very stack the player held stays in the hand, still one item.
		assertSame(tube, use(p, tube));
		assertEquals(1, tube.m_41613_());
		assertFalse(far.m_146910_());
		far.m_146870_();
	}

	@Test
	void europaFishBucketReleasesAEuropaFish() {
		ServerPlayer p = at(3030);
		// The bucket is used up, and exactly one fish appears near the player.
		assertTrue(use(p, stack("zenvalio:europa_fish_a_bucket")).m_41619_());
		List<EuropaFishA> fish = near(p, EuropaFishA.class);
		assertEquals(1, fish.size());
		fish.get(0).m_146870_();
	}

	@Test
	void vehicleBoxesSpawnTheirVehicleAtThePlayer() {
		Map<String, RegistrySupplier<? extends EntityType<?>>> boxes = Map.of("rocket_ship_box", RocketShip.ROCKET_SHIP,
				"hoverbike_box", Hoverbike.HOVERBIKE, "cloud_shuttle_box", CloudShuttle.CLOUD_SHUTTLE, "mmu_box", MobileMiningUnit.MMU,
				"submarine_box", Submarine.SUBMARINE);
		// Each box below moves 10 blocks further east: 3050, then 3060, and so on.
		int x = 3040;
		// the client's use of a box spawns nothing and keeps it
		ServerPlayer p0 = at(x);
		Game.tick(1);
		ItemStack box0 = stack("zenvalio:hoverbike_box");
		p0.m_21008_(InteractionHand.MAIN_HAND, box0);
		// The use runs with the client's player and level. The box keeps its count of 1 and
		// nothing appears near the server player.
		box0.m_41682_(Minecraft.m_91087_().f_91074_.f_19853_, Minecraft.m_91087_().f_91074_, InteractionHand.MAIN_HAND);
		assertEquals(1, box0.m_41613_());
		assertEquals(List.of(p0), near(p0, Entity.class));
		for (var box : boxes.entrySet()) {
			ServerPlayer p = at(x += 10);
			assertTrue(use(p, stack("zenvalio:" + box.getKey())).m_41619_(), box.getKey());
			List<Entity> spawned = near(p, Entity.class).stream().filter(e -> e != p).toList();
			assertEquals(1, spawned.size(), box.getKey());
			assertSame(box.getValue().get(), spawned.get(0).m_6095_());
			// The vehicle appears at the player's x, that is x + 0.5.
			assertEquals(x + 0.5, spawned.get(0).m_20185_());
			spawned.get(0).m_146870_();
		}
	}

	@Test
	void oxygenTankFillsAChargeableHelmetUpTo1000() {
		ServerPlayer p = at(3100);
		ItemStack helmet = stack("zenvalio:enviro_helmet");
		// The helmet holds 700 and the tank 500. Filling up to 1000 moves 300, so 200 stays in the
		// tank.
		helmet.m_41698_("oxygen").m_128405_("level", 700);
		p.m_8061_(EquipmentSlot.HEAD, helmet);
		ItemStack tank = stack("zenvalio:oxygen_tank");
		tank.m_41698_("oxygen").m_128405_("level", 500);
		tank = use(p, tank);
		assertEquals(1000, helmet.m_41698_("oxygen").m_128451_("level"));
		assertEquals(200, tank.m_41698_("oxygen").m_128451_("level"));
		assertEquals(List.of("item.zenvalio.oxygen_tank", "Oxygen: 200"), tooltip(tank));

		// A head item that takes no charge gets nothing. The tank keeps 200 and the item gets no
		// "oxygen" tag.
		ItemStack other = stack("zenvalio:blueprint");
		p.m_8061_(EquipmentSlot.HEAD, other);
		use(p, tank);
		assertEquals(200, tank.m_41698_("oxygen").m_128451_("level"));
		assertNull(other.m_41737_("oxygen"));
	}

	@Test
	void laserPistolHurtsWhatItPointsAtMoreTheLongerItIsHeld() {
		ServerPlayer p = at(3110);
		Level level = p.f_19853_;
		// a villager 40 blocks off stands taller than the player's eyes, so the beam crosses its body
		Villager target = Game.spawn(EntityType.f_20492_, level, 3110.5, 65, 40.5);
		target.m_20242_(true);
		ItemStack pistol = use(p, new ItemStack(LaserPistol.LASER_PISTOL.get()));
		// The first use leaves 99 energy and a damage value of 2 on the stack.
		assertEquals(99, pistol.m_41783_().m_128451_("energy"));
		assertEquals(2, pistol.m_41773_());
		assertTrue(p.m_6117_());
		// Holding for 15 ticks and then releasing deals the 6 points measured here. Health is read
		// just before release, so the check counts only the hit that the release deals.
		Game.tick(15);
		float health = target.m_21223_();
		p.m_21253_();
		assertEquals(health - 6, target.m_21223_(), 1e-4);
		target.m_146870_();
	}

	@Test
	void drainedLaserPistolDoesNotStart() {
		ServerPlayer p = at(3120);
		ItemStack pistol = new ItemStack(LaserPistol.LASER_PISTOL.get());
		// With no energy, the use does not start, and energy and damage stay at 0.
		pistol.m_41784_().m_128405_("energy", 0);
		use(p, pistol);
		assertFalse(p.m_6117_());
		assertEquals(0, pistol.m_41783_().m_128451_("energy"));
		assertEquals(0, pistol.m_41773_());
	}

	@Test
	void researchDataIsStampedWithThePlanetItWasTakenOn() {
		Game.server();
		ItemStack moon = stack("zenvalio:research_mars"), ocean = stack("zenvalio:research_mars");
		// The planet's id is stamped as "loc" under "data".
		ResearchDataItem.AddLocation(moon, Game.level("agape:moon_surface"));
		// the ocean under Europa is a level with no planet entry
		ResearchDataItem.AddLocation(ocean, Game.level("agape:europa_ocean"));
		assertEquals("agape:moon_surface", moon.m_41698_("data").m_128461_("loc"));
		// A level with no planet entry is stamped "generic", which shows as "Generic".
		assertEquals("generic", ocean.m_41698_("data").m_128461_("loc"));
		assertEquals(PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:moon_surface")).translatable, tooltip(moon).get(1));
		assertEquals("Generic", tooltip(ocean).get(1));
		// IsSame compares the stamps. Different planets differ, and a copy matches its source.
		assertFalse(ResearchDataItem.IsSame(moon, ocean));
		assertTrue(ResearchDataItem.IsSame(moon, moon.m_41777_()));
	}

	@Test
	void launchSolutionsCarryTheirPlanet() {
		Game.server();
		for (Map.Entry<Integer, RegistrySupplier<Item>> e : AgapeSpaceMod.LAUNCH_SOL_MAP.entrySet()) {
			LaunchSolution sol = (LaunchSolution) e.getValue().get();
			// Each solution's map key equals its id.
			assertEquals(e.getKey(), sol.id);
			assertNotNull(Game.level(sol.launch_target), sol.launch_target);
			// Every target must be a loaded level with a planet entry; otherwise the lookup finds
			// nothing and the translatable read fails.
			assertEquals(PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey(sol.launch_target)).translatable,
					tooltip(new ItemStack(sol)).get(1), sol.launch_target);
		}
	}
}
