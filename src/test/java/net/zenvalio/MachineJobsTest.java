/*
 * Runs the mod's machines inside a live game. Each test places a machine in the overworld and
 * opens its menu with a simulated empty-hand click. It then fills slots through that menu as a
 * player would and pushes energy in through the machine's downward energy capability, as a
 * neighbouring cable would. Game ticks let the server work and sync. The asserts read the menu's
 * data slots, its client copy, the level's blocks or the energy storage. The block entity from
 * place feeds cable and energy, open returns the server menu whose clientMenu mirrors it, and the
 * after-each hook sends the player home so every test starts from the same place.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.zenvalio.forge.machines.Assembler;
import net.zenvalio.forge.machines.AutoConstructor;
import net.zenvalio.forge.machines.BatteryBlock;
import net.zenvalio.items.BlueprintItem;
import net.zenvalio.items.LaserPistol;

/** The assembler, auto constructor, battery and storage, each run as a player and a neighbouring cable run them. */
class MachineJobsTest {
	/**
	 * The overworld of the running server, where every machine in these tests is built.
	 */
	static ServerLevel overworld() {
		return Game.server().m_129880_(Level.f_46428_);
	}

	/**
	 * Hands back what the level holds at pos once the state is set there, so tests can query or
	 * cast the machine's block entity.
	 */
	static BlockEntity place(ServerLevel level, BlockPos pos, BlockState state) {
		level.m_46597_(pos, state);
		return level.m_7702_(pos);
	}

	/** Another mod's cable below the machine: offers the amount in pushes of `step` through its energy capability. */
	static IEnergyStorage cable(BlockEntity machine, int amount, int step) {
		// The cable sits below the machine, so it reaches the storage through the machine's DOWN
		// face.
		IEnergyStorage e = energy(machine);
		// Each push uses simulate false, so it is really stored, and the last push is cut to what
		// is left: 4000 in steps of 1000 makes four pushes, and 350 in a step of 350 makes one.
		// The same storage is returned so tests can read what remains.
		for (int given = 0; given < amount; given += step) e.receiveEnergy(Math.min(step, amount - given), false);
		return e;
	}

	static IEnergyStorage energy(BlockEntity machine) {
		// A one-slot array lets the lambda hand the storage out. If the capability is absent on
		// that face, the slot stays null and callers get null.
		IEnergyStorage[] e = new IEnergyStorage[1];
		machine.getCapability(CapabilityEnergy.ENERGY, Direction.DOWN).ifPresent(s -> e[0] = s);
		return e[0];
	}

	/** The player steps next to the machine and right-clicks it with an empty hand: its menu opens on both sides. */
	static AbstractContainerMenu open(ServerLevel level, BlockPos pos) {
		ServerPlayer p = Game.player();
		// The player is moved onto the block above pos, centred in x and z, and one tick lets the
		// move settle before the click.
		p.m_8999_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, 0, 0);
		Game.tick(1);
		// The click hits the top face with no item. The assert below fails at once if no client
		// copy of the menu was made.
		Game.click(level, null, pos, Direction.UP);
		assertNotNull(p.f_36096_.clientMenu);
		return p.f_36096_;
	}

	/** A player drops the stack into slot i of the open menu. */
	static void put(AbstractContainerMenu menu, int i, ItemStack stack) {
		menu.f_38839_.get(i).m_5852_(stack);
	}

	/**
	 * Makes a stack of n of a registered item, resolved when the test runs rather than when the
	 * class loads.
	 */
	static ItemStack stack(dev.architectury.registry.registries.RegistrySupplier<? extends net.minecraft.world.level.ItemLike> item, int n) {
		return new ItemStack(item.get(), n);
	}

	@AfterEach
	void done() {
		// Runs after every test so the next one starts from the same place.
		Game.home();
	}

	/** The assembler's menu opened, with a blueprint for the mining unit's box in its blueprint slot. */
	static AbstractContainerMenu mmuBlueprintIn(BlockEntity assembler) {
		AbstractContainerMenu menu = open(overworld(), assembler.m_58899_());
		ItemStack blueprint = stack(BlueprintItem.BLUEPRINT, 1);
		// The blueprint's contents tag names the output it makes. Slot 6 is where the assembler
		// reads it.
		blueprint.m_41698_("contents").m_128359_("output", "zenvalio:mmu_box");
		put(menu, 6, blueprint);
		return menu;
	}

	@Test
	void assemblerMakesTheBlueprintsOutputAndItsScreenShowsWhatIsStillNeeded() {
		// Each test builds at its own x, far from the others, so machines and neighbours from one
		// test never touch another's.
		BlockEntity assembler = place(overworld(), Game.pos(5000, 64, 0), Assembler.THIS_BLOCK.get().m_49966_());
		AbstractContainerMenu menu = mmuBlueprintIn(assembler);
		// One input per slot, 0 to 3, in the order the blueprint lists them: plates, gear,
		// magnets, engine.
		put(menu, 0, stack(AgapeSpaceMod.ALUMINUM_PLATE, 10));
		put(menu, 1, stack(AgapeSpaceMod.NETHERITE_GEAR, 1));
		put(menu, 2, stack(AgapeSpaceMod.COMPONENT_REDSTONE_MAGNET, 10));
		put(menu, 3, stack(AgapeSpaceMod.PART_ENGINE_LIQUID, 1));
		IEnergyStorage energy = cable(assembler, 4000, 1000);
		Game.tick(3);
		// the screen draws the counts its menu's data holds: 15 plates are still wanting, the rest is taken
		AbstractContainerMenu screenMenu = Minecraft.m_91087_().f_91080_ instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> s ? s.m_6262_() : null;
		assertSame(menu.clientMenu, screenMenu);
		// Data 0 is stored energy. The 22 items taken (10 plates, 1 gear, 10 magnets, 1 engine)
		// cost 100 each, so 4000 - 2200 = 1800 remains.
		assertEquals(4000 - 22 * 100, ((net.zenvalio.forge.screens.AssemblerMenu) screenMenu).propertyDelegate.m_6413_(0));
		// Data 1 to 4 count what each slot still wants. The recipe needs 25 plates, so 25 - 10 =
		// 15 are wanting, while the other three slots are met.
		assertArrayEquals(new int[] {15, 0, 0, 0}, new int[] {data(screenMenu, 1), data(screenMenu, 2), data(screenMenu, 3), data(screenMenu, 4)});
		// The output slot stays empty while any count is short.
		assertTrue(menu.f_38839_.get(5).m_7993_().m_41619_());

		// Fifteen more plates finish the copy and cost 15 × 100 = 1500, leaving 1800 - 1500 = 300.
		put(menu, 0, stack(AgapeSpaceMod.ALUMINUM_PLATE, 15));
		Game.tick(3);
		assertSame(net.zenvalio.vehicles.MobileMiningUnit.MMU_BOX.get(), menu.clientMenu.f_38839_.get(5).m_7993_().m_41720_());
		assertEquals(300, energy.getEnergyStored());
		// Once a copy is made the wanted counts go back to the full recipe, so 25 plates are
		// wanted again.
		assertEquals(25, data(screenMenu, 1), "the next copy starts");
	}

	@Test
	void assemblerTakesOnlyTheBlueprintsItemPerSlotAndOnlyWhatItsEnergyPays() {
		BlockEntity assembler = place(overworld(), Game.pos(5010, 64, 0), Assembler.THIS_BLOCK.get().m_49966_());
		AbstractContainerMenu menu = mmuBlueprintIn(assembler);
		put(menu, 0, stack(AgapeSpaceMod.ALUMINUM_PLATE, 10));
		put(menu, 1, stack(AgapeSpaceMod.COMPONENT_REDSTONE_MAGNET, 5));
		IEnergyStorage energy = cable(assembler, 350, 350);
		Game.tick(3);
		// 350 energy pays for three plates; magnets in the gear's slot are not taken
		assertEquals(22, data(menu.clientMenu, 1));
		assertEquals(1, data(menu.clientMenu, 2));
		// All five magnets are still in slot 1.
		assertEquals(5, menu.f_38839_.get(1).m_7993_().m_41613_());
		// 350 - 3 × 100 = 50, which is less than the price of a fourth plate.
		assertEquals(50, energy.getEnergyStored());
	}

	static int data(AbstractContainerMenu menu, int i) {
		// Reads data slot i of any machine menu. The assembler tests use 0 for energy and 1
		// onwards for the wanted counts.
		return ((net.zenvalio.forge.screens.MachineMenu<?>) menu).propertyDelegate.m_6413_(i);
	}

	static int built(ServerLevel level, BlockPos centre, Block block) {
		int n = 0;
		// Scans a box 21 wide, 11 high and 21 deep (4851 places) whose floor is level with the
		// centre, which holds every place the dome test looks at.
		for (int x = -10; x <= 10; x++)
			for (int y = 0; y <= 10; y++)
				for (int z = -10; z <= 10; z++)
					if (level.m_8055_(centre.m_142082_(x, y, z)).m_60734_() == block) n++;
		return n;
	}

	@Test
	void autoConstructorBuildsTheDomeUntilMaterialOrEnergyRunsOut() {
		BlockPos pos = Game.pos(5100, 100, 0);
		BlockEntity constructor = place(overworld(), pos, AutoConstructor.THIS_BLOCK.get().m_49966_());
		Block metal = Game.block("zenvalio:metal_block");
		// the dome's first place is taken: it is passed over, kept and not paid for
		overworld().m_46597_(pos.m_142082_(-10, 0, -2), net.minecraft.world.level.block.Blocks.f_50752_.m_49966_());
		AbstractContainerMenu menu = open(overworld(), pos);
		// Only three blocks of material against 1000 energy, so material runs out first.
		put(menu, 0, new ItemStack(metal.m_5456_(), 3));
		// 1000 energy arrives as ten pushes of 100.
		cable(constructor, 1000, 100);
		Game.tick(5);
		assertEquals(3, built(overworld(), pos, metal), "material ran out");
		put(menu, 0, new ItemStack(metal.m_5456_(), 10));
		Game.tick(5);
		// 1000 energy pays for 7 blocks of 128
		assertEquals(7, built(overworld(), pos, metal), "energy ran out");
		// Refilled with 10 blocks, the constructor builds four more before energy ends (7 in all),
		// so 10 - 4 = 6 are left in slot 0.
		assertEquals(6, menu.f_38839_.get(0).m_7993_().m_41613_());
		// The block that stood in the dome's first place is still there.
		assertSame(net.minecraft.world.level.block.Blocks.f_50752_, overworld().m_8055_(pos.m_142082_(-10, 0, -2)).m_60734_());
	}

	@Test
	void batteryPushesIntoTheMachineItFacesAndChargesALaserPistol() {
		BlockPos pos = Game.pos(5200, 64, 0);
		// The battery faces east, so the assembler east of it is fed and the one west, behind it,
		// gets nothing.
		BlockEntity battery = place(overworld(), pos, BatteryBlock.THIS_BLOCK.get().m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
		BlockEntity faced = place(overworld(), pos.m_142300_(Direction.EAST), Assembler.THIS_BLOCK.get().m_49966_());
		BlockEntity behind = place(overworld(), pos.m_142300_(Direction.WEST), Assembler.THIS_BLOCK.get().m_49966_());
		AbstractContainerMenu menu = open(overworld(), pos);
		put(menu, 0, stack(LaserPistol.LASER_PISTOL, 1));
		// 700 energy goes into the battery in one push. After five ticks all of it sits in the
		// faced assembler and the battery holds 0.
		IEnergyStorage stored = cable(battery, 700, 700);
		Game.tick(5);
		assertEquals(0, stored.getEnergyStored());
		assertEquals(700, energy(faced).getEnergyStored());
		assertEquals(0, energy(behind).getEnergyStored());
		assertEquals(5, menu.clientMenu.f_38839_.get(0).m_7993_().m_41783_().m_128451_("energy"));
	}

	@Test
	void storageKeepsWhatIsPutInAndCountsItsDifferentFoods() {
		BlockPos pos = Game.pos(5300, 64, 0);
		Storage.ThisBlockEntity storage = (Storage.ThisBlockEntity) place(overworld(), pos, Storage.THIS_BLOCK.get().m_49966_());
		ServerPlayer p = Game.player();
		AbstractContainerMenu menu = open(overworld(), pos);
		// shift-clicks from the player's inventory (slots after the chest's 27)
		p.m_150109_().f_35974_.set(9, stack(AgapeSpaceMod.SPACE_MEAT, 5));
		p.m_150109_().f_35974_.set(10, stack(AgapeSpaceMod.SPACE_MEAT, 2));
		p.m_150109_().f_35974_.set(11, stack(AgapeSpaceMod.ALUMINUM_PLATE, 4));
		for (int i = 27; i < 30; i++) menu.m_7648_(p, i);
		// The two meat stacks count as one kind of food, and the plates are not food, so variety
		// is 1.
		assertEquals(1, storage.getFoodVariety());
		// The player is sent home and the menu reopened, so the counts come from what the storage
		// kept, not from the first menu.
		Game.home();
		Game.tick(2);
		AbstractContainerMenu again = open(overworld(), pos);
		// The meat stacks of 5 and 2 merged into one stack of 7 in slot 0, and the plates went to
		// slot 1.
		assertEquals(7, again.clientMenu.f_38839_.get(0).m_7993_().m_41613_());
		assertSame(AgapeSpaceMod.ALUMINUM_PLATE.get(), again.clientMenu.f_38839_.get(1).m_7993_().m_41720_());
	}
}
