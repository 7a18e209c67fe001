/*
 * Exercises the mod's blocks inside running levels through the Game helper. Blocks are placed
 * either as a player would, with Game.click, or directly with Game.set. Random ticks are called by
 * hand, and time advances with Game.tick. Each test works in its own x column, from 4000 upward,
 * so blocks one test leaves behind do not sit next to another test's blocks. Some tests clear or
 * discard what they created at the end.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.zenvalio.machines.SolarPanel;
import net.zenvalio.machines.WallLamp;
import net.zenvalio.worldgen.EuropaKelp;
import net.zenvalio.worldgen.EuropaKelpStem;
import net.zenvalio.worldgen.EuropaSquidJellyBlock;
import net.zenvalio.worldgen.SpaceCrystal;
import net.zenvalio.worldgen.SulfurVentBlock;
import net.zenvalio.worldgen.TriggerBlock;

class BlockJobsTest {

	/**
	 * Runs once, after every test in the class has finished.
	 */
	@AfterAll
	static void back() {
		Game.home();
	}

	/**
	 * Places a duct with the duct item at offset (x, y, z) from (4000, 70, 0) in the overworld,
	 * then returns the SEGMENT value of the block left at that position.
	 */
	private static int duct(int x, int y, int z) {
		BlockPos pos = Game.pos(4000 + x, 70 + y, z);
		Game.click(Game.level("minecraft:overworld"), TransportDuct.tBLOCKITEM.get(), pos, Direction.UP);
		return seg(pos);
	}

	private static int seg(BlockPos pos) {
		return Game.level("minecraft:overworld").m_8055_(pos).m_61143_(TransportDuct.SEGMENT);
	}

	/**
	 * The SEGMENT values these asserts expect are 3 for a lone duct, a junction or a bend, 4 for
	 * an end cap, 1 for straight along x, 0 for straight along z, and 2 for straight up.
	 */
	@Test
	void placedDuctTakesItsShapeFromItsDuctNeighbours() {
		assertEquals(3, duct(0, 0, 0)); // alone
		assertEquals(4, duct(1, 0, 0)); // two end caps
		// Placing the second duct also reshapes the first, so a placement updates the neighbouring
		// ducts as well as itself.
		assertEquals(4, seg(Game.pos(4000, 70, 0)));
		duct(2, 0, 0);
		assertEquals(1, seg(Game.pos(4001, 70, 0))); // straight along x
		duct(1, 0, 1);
		// (4001, 70, 0) now links to x 4000, x 4002 and z 1, and three links make a junction.
		assertEquals(3, seg(Game.pos(4001, 70, 0))); // junction
		duct(1, 0, 2);
		assertEquals(0, seg(Game.pos(4001, 70, 1))); // straight along z
		duct(2, 1, 0);
		duct(2, 2, 0);
		assertEquals(2, seg(Game.pos(4002, 71, 0))); // straight up
		// (4002, 70, 0) links west to 4001 and up to y 71: two links at a right angle make a bend.
		assertEquals(3, seg(Game.pos(4002, 70, 0))); // a bend
	}

	@Test
	void usingAnEndCapCarriesThePlayerToTheFarEnd() {
		for (int x = 10; x <= 15; x++) duct(x, 0, 0);
		assertEquals(InteractionResult.SUCCESS, Game.click(Game.level("minecraft:overworld"), null, Game.pos(4010, 70, 0), Direction.UP));
		// The player lands at x 4016.5, one block past the last duct at 4015, centred in x and z
		// at the ducts' height.
		assertEquals(new Vec3(4016.5, 70, 0.5), Game.player().m_20182_());
	}

	@Test
	void ductOverACoreColumnTakesThePlayerDownToTheOceanAndBackUp() {
		ServerLevel surface = Game.level("agape:europa_surface"), ocean = Game.level("agape:europa_ocean");
		// a core column down the ice to the surface's bedrock at y 0, the duct on top of it
		for (int y = 1; y <= 60; y++) Game.set(surface, Game.pos(4020, y, 0), AgapeSpaceMod.TRANSPORT_CORE_COLUMN.get());
		Game.set(surface, Game.pos(4020, 61, 0), TransportDuct.THIS_BLOCK.get());
		Game.click(surface, null, Game.pos(4020, 61, 0), Direction.UP);
		assertSame(ocean, Game.player().f_19853_);
		Game.tick(20); // standing in the hole in the ocean's roof
		assertEquals(new Vec3(4020.5, 115, 0.5), Game.player().m_20182_());
		// The ocean side gets a duct at y 117 and a core column at y 126, above where the player
		// stands, so the return trip has something to click.
		assertSame(TransportDuct.THIS_BLOCK.get(), ocean.m_8055_(Game.pos(4020, 117, 0)).m_60734_());
		assertSame(AgapeSpaceMod.TRANSPORT_CORE_COLUMN.get(), ocean.m_8055_(Game.pos(4020, 126, 0)).m_60734_());

		Game.click(ocean, null, Game.pos(4020, 117, 0), Direction.UP);
		assertSame(surface, Game.player().f_19853_);
		// The trip back puts the player at y 62, directly on top of the surface duct at y 61.
		assertEquals(new Vec3(4020.5, 62, 0.5), Game.player().m_20182_());
	}

	@Test
	void ductOverACoreColumnInALevelNoPlanetListsDoesNothing() {
		ServerLevel ocean = Game.level("agape:europa_ocean"); // below Europa, not in the planet list
		Game.set(ocean, Game.pos(4030, 100, 0), AgapeSpaceMod.TRANSPORT_CORE_COLUMN.get());
		Game.set(ocean, Game.pos(4030, 101, 0), TransportDuct.THIS_BLOCK.get());
		// The click still reports SUCCESS, so the use is consumed even though no travel happens.
		assertEquals(InteractionResult.SUCCESS, Game.click(ocean, null, Game.pos(4030, 101, 0), Direction.UP));
		assertSame(ocean, Game.player().f_19853_);
	}

	@Test
	void fireWeedGrowsUpIntoWaterOnlyAndLeavesFireWeedBehind() {
		ServerLevel ocean = Game.level("agape:europa_ocean"), overworld = Game.level("minecraft:overworld");
		BlockPos pos = Game.pos(4030, 40, 0);
		Game.set(ocean, pos, EuropaKelpStem.FIRE_WEED_STEM.get());
		Game.set(overworld, pos, EuropaKelpStem.FIRE_WEED_STEM.get());
		// Random-ticks the ocean stem until the block above it is no longer water, capped at 1000
		// ticks. The overworld stem gets all 1000 ticks, since air above it should block growth.
		for (int i = 0; i < 1000 && ocean.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_); i++)
			ocean.m_8055_(pos).m_60734_().m_7455_(ocean.m_8055_(pos), ocean, pos, ocean.f_46441_);
		for (int i = 0; i < 1000; i++) overworld.m_8055_(pos).m_60734_().m_7455_(overworld.m_8055_(pos), overworld, pos, overworld.f_46441_);
		// After growth, the new top block is a stem, and the stem it grew from has turned into
		// fire weed.
		assertSame(EuropaKelpStem.FIRE_WEED_STEM.get(), ocean.m_8055_(pos.m_7494_()).m_60734_());
		assertSame(EuropaKelp.FIRE_WEED.get(), ocean.m_8055_(pos).m_60734_());
		assertTrue(overworld.m_46859_(pos.m_7494_())); // air above: no growth
	}

	@Test
	void squidJellySpawnsAGlowSquidInTheWaterUnderItWhenNoneIsNear() {
		ServerLevel ocean = Game.level("agape:europa_ocean");
		BlockPos pos = Game.pos(4040, 40, 0);
		Game.set(ocean, pos, EuropaSquidJellyBlock.THIS_BLOCK.get());
		AABB near = new AABB(pos.m_142082_(-20, -20, -20), pos.m_142082_(20, 20, 20));
		// Two random ticks, yet exactly one squid is expected, so a tick that finds a squid within
		// range adds no other.
		for (int i = 0; i < 2; i++) EuropaSquidJellyBlock.THIS_BLOCK.get().m_7455_(ocean.m_8055_(pos), ocean, pos, ocean.f_46441_);
		var squids = ocean.m_45976_(GlowSquid.class, near);
		assertEquals(1, squids.size());
		// The squid sits one block below the jelly, at the block's corner rather than its centre.
		assertEquals(new Vec3(4040, 39, 0), squids.get(0).m_20182_());
		squids.get(0).m_146870_();
	}

	@Test
	void spaceCrystalGrowsAndBreaksWithoutSupport() {
		ServerLevel level = Game.level("minecraft:overworld");
		BlockPos pos = Game.pos(4050, 70, 0);
		// FAIL because no block lies under the target position.
		assertEquals(InteractionResult.FAIL, Game.click(level, SpaceCrystal.tBLOCKITEM.get(), pos, Direction.UP)); // nothing under it
		Game.set(level, pos.m_7495_(), AgapeSpaceMod.METAL_FRAME.get());
		Game.click(level, SpaceCrystal.tBLOCKITEM.get(), pos, Direction.UP);
		// However many ticks are run, GROWTH is expected to stop at 2.
		for (int i = 0; i < 1000; i++) SpaceCrystal.THIS_BLOCK.get().m_7455_(level.m_8055_(pos), level, pos, level.f_46441_);
		assertEquals(2, level.m_8055_(pos).m_61143_(SpaceCrystal.GROWTH));
		// Taking the frame away is expected to break the crystal at once, leaving air.
		Game.set(level, pos.m_7495_(), Blocks.f_50016_);
		assertTrue(level.m_8055_(pos).m_60795_());
	}

	@Test
	void sulfurVentLiftsEntitiesAboveIt() {
		ServerLevel level = Game.level("minecraft:overworld");
		BlockPos pos = Game.pos(4060, 70, 0);
		Game.click(level, SulfurVentBlock.tBLOCKITEM.get(), pos, Direction.UP);
		// One item sits straight above the vent and one sits two blocks to the side, both four
		// blocks up.
		ItemEntity above = new ItemEntity(level, 4060.5, 74, 0.5, new ItemStack(AgapeSpaceMod.METAL_FRAME.get()));
		ItemEntity aside = new ItemEntity(level, 4062.5, 74, 0.5, new ItemStack(AgapeSpaceMod.METAL_FRAME.get()));
		level.m_7967_(above);
		level.m_7967_(aside);
		Game.tick(1);
		// After one tick, the item above has upward speed, while the item to the side is falling
		// under gravity.
		assertTrue(above.m_20184_().f_82480_ > 0);
		assertTrue(aside.m_20184_().f_82480_ < 0);
		above.m_146870_();
		aside.m_146870_();
	}

	@Test
	void sulfurVentSendsThreeSmokeParticlesEveryFourthTick() {
		ServerLevel level = Game.level("agape:io");
		BlockPos pos = Game.pos(4070, 70, 0);
		Game.click(level, SulfurVentBlock.tBLOCKITEM.get(), pos, Direction.UP);
		level.particles.clear();
		Game.tick(8);
		// Eight ticks at three particles every fourth tick gives 6, counted from the list that was
		// cleared before ticking.
		assertEquals(6, level.particles.size());
		level.m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
	}

	@Test
	void triggerBlockDecoratesTheEuropaOceanOnceAndNowhereElse() {
		ServerLevel ocean = Game.level("agape:europa_ocean"), overworld = Game.level("minecraft:overworld");
		BlockPos pos = Game.pos(4070, 11, 0); // on the sea floor
		Game.set(ocean, pos, TriggerBlock.THIS_BLOCK.get());
		Game.set(overworld, pos, TriggerBlock.THIS_BLOCK.get());
		Game.tick(1);
		// One tick is enough for the ocean trigger to be replaced, while the overworld one is left
		// untouched.
		assertNotSame(TriggerBlock.THIS_BLOCK.get(), ocean.m_8055_(pos).m_60734_());
		assertSame(TriggerBlock.THIS_BLOCK.get(), overworld.m_8055_(pos).m_60734_());
		Game.set(overworld, pos, Blocks.f_50016_);
	}

	/**
	 * Joins the block's outline box as min x, y, z then max x, y, z, so an assert can compare the
	 * whole box as one string.
	 */
	private static String shape(Level level, BlockPos pos) {
		BlockState s = level.m_8055_(pos);
		AABB b = s.m_60734_().m_5940_(s, level, pos, CollisionContext.m_82749_()).box();
		return b.f_82288_ + " " + b.f_82289_ + " " + b.f_82290_ + " " + b.f_82291_ + " " + b.f_82292_ + " " + b.f_82293_;
	}

	@Test
	void lampPanelAndFacingBlocksTakeTheShapeAndFacingTheirCodeGives() {
		ServerLevel level = Game.level("minecraft:overworld");
		BlockPos wall = Game.pos(4080, 70, 0);
		Game.set(level, wall, AgapeSpaceMod.METAL_FRAME.get());
		Game.click(level, WallLamp.tBLOCKITEM.get(), wall, Direction.EAST);
		BlockState lamp = level.m_8055_(wall.m_142300_(Direction.EAST));
		assertEquals(AttachFace.WALL, lamp.m_61143_(WallLamp.f_53179_));
		assertEquals(Direction.EAST, lamp.m_61143_(WallLamp.f_54117_));
		// Against the east face, the lamp is a plate 0.125 thick lying on the wall side of its
		// block, a centred half-block square.
		assertEquals("0.0 0.25 0.25 0.125 0.75 0.75", shape(level, wall.m_142300_(Direction.EAST)));
		Game.click(level, WallLamp.tBLOCKITEM.get(), wall, Direction.UP);
		assertEquals(AttachFace.FLOOR, level.m_8055_(wall.m_7494_()).m_61143_(WallLamp.f_53179_));
		// On top of the frame, the same plate lies flat on the floor.
		assertEquals("0.25 0.0 0.25 0.75 0.125 0.75", shape(level, wall.m_7494_()));

		Game.click(level, SolarPanel.tBLOCKITEM.get(), wall, Direction.WEST);
		// The solar panel is a half-height slab covering the whole block.
		assertEquals("0.0 0.0 0.0 1.0 0.5 1.0", shape(level, wall.m_142300_(Direction.WEST)));

		Game.player().m_146922_(-90); // looking east
		Game.click(level, Registry.f_122827_.m_7745_(Game.id("zenvalio:deco_monitor")), wall, Direction.NORTH);
		// The monitor takes the direction the player looks rather than the clicked north face.
		assertEquals(Direction.EAST, level.m_8055_(wall.m_142300_(Direction.NORTH)).m_61143_(BlockStateProperties.f_61374_));
		// Turns the player back to yaw 0 so later tests start from the same heading.
		Game.player().m_146922_(0);
	}
}
