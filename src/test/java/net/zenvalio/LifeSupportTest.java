/*
 * Tests the life support block on the shared server through the static helpers of MachineJobsTest:
 * place, open, put, data, stack, cable and overworld. Menu values are read from the client copy of
 * the menu; data index 2 is the stored oxygen and index 5 the problem code. Before each test the
 * tech settings and the moon's suffocate flag are saved and set to known values. After each test
 * they are put back, the breathing effect is taken off the shared player, the spawned villagers
 * are discarded and the player is sent home.
 */
package net.zenvalio;

import static net.zenvalio.MachineJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.effects.HappyStatusEffect;
import net.zenvalio.forge.machines.LifeSupportBlock;
import net.zenvalio.items.EnviroArmor;

/** The life support's own jobs: oxygen in and out of its slots, the sealed room and its problem codes. */
class LifeSupportTest {
	/**
	 * Index order must match between config and restore. The suffocate flag is kept as 1 or 0.
	 */
	int[] saved;
	/**
	 * Every villager spawned through villager() is discarded after the test.
	 */
	final List<Villager> spawned = new ArrayList<>();

	Villager villager(BlockPos at) {
		// Centred on the block, standing at its y.
		Villager v = Game.spawn(EntityType.f_20492_, moon(), at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
		spawned.add(v);
		return v;
	}

	@BeforeEach
	void config() {
		// The server must be up so that the configs and the moon entry are loaded before they are
		// read.
		Game.server();
		saved = new int[] {TechConfig.sealed_room_max, TechConfig.seal_rooms_in_all_dimensions, TechConfig.lifesupport_power_usage,
				TechConfig.lifesupport_oxygen_usage, TechConfig.lifesupport_boxradius, moonDef().suffocate ? 1 : 0};
		TechConfig.sealed_room_max = 500;
		TechConfig.seal_rooms_in_all_dimensions = 0;
		TechConfig.lifesupport_power_usage = 80;
		TechConfig.lifesupport_oxygen_usage = 20;
		TechConfig.lifesupport_boxradius = 40;
		moonDef().suffocate = true;
	}

	@AfterEach
	void restore() {
		TechConfig.sealed_room_max = saved[0];
		TechConfig.seal_rooms_in_all_dimensions = saved[1];
		TechConfig.lifesupport_power_usage = saved[2];
		TechConfig.lifesupport_oxygen_usage = saved[3];
		TechConfig.lifesupport_boxradius = saved[4];
		moonDef().suffocate = saved[5] == 1;
		// The effect would otherwise stay on the shared player into later tests.
		Game.player().m_21195_(BreatheableStatusEffect.INSTANCE);
		spawned.forEach(v -> v.m_146870_());
		Game.home();
	}

	static PlanetConfigs.PlanetDef moonDef() {
		return PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:moon_surface"));
	}

	static ServerLevel moon() {
		return Game.level("agape:moon_surface");
	}

	/** A 5x3x5 room of metal walls around the centre's floor level, one wall block sealed glass and one a field block. */
	static BlockEntity room(ServerLevel level, BlockPos c) {
		Block wall = Game.block("zenvalio:metal_block");
		// x and z run from -3 to 3 and y from -1 to 3. Walls sit where |x| or |z| is 3, the floor
		// at y -1 and the ceiling at y 3, which leaves a 5x3x5 inside with the support at its
		// centre.
		for (int x = -3; x <= 3; x++)
			for (int y = -1; y <= 3; y++)
				for (int z = -3; z <= 3; z++)
					if (Math.abs(x) == 3 || Math.abs(z) == 3 || y == -1 || y == 3) level.m_46597_(c.m_142082_(x, y, z), wall.m_49966_());
		// The east and west wall blocks are swapped for sealed glass and a field block, so the
		// room sealing in the next tests shows that both still count as walls.
		level.m_46597_(c.m_142082_(3, 1, 0), AgapeSpaceMod.SEALED_GLASS.get().m_49966_());
		level.m_46597_(c.m_142082_(-3, 1, 0), FieldBlock.THIS_BLOCK.get().m_49966_());
		return place(level, c, LifeSupportBlock.THIS_BLOCK.get().m_49966_());
	}

	@Test
	void oxygenCanistersBecomeStoredOxygenThatFillsTheHelmet() {
		BlockPos pos = Game.pos(5500, 64, 0);
		place(overworld(), pos, LifeSupportBlock.THIS_BLOCK.get().m_49966_());
		AbstractContainerMenu menu = open(overworld(), pos);
		put(menu, 0, stack(AgapeSpaceMod.LIFE_SUPPORT_O2, 2));
		put(menu, 1, stack(EnviroArmor.ENVIRO_HELMET, 1));
		Game.tick(10);
		// two canisters give 100 each, and each 5-tick step moves 10 into the helmet
		assertTrue(menu.clientMenu.f_38839_.get(0).m_7993_().m_41619_());
		// Ten ticks are two 5-tick steps of 10 each, so the helmet holds 20.
		assertEquals(20, menu.clientMenu.f_38839_.get(1).m_7993_().m_41698_("oxygen").m_128451_("level"));
		// 200 from the canisters minus the 20 moved into the helmet leaves 180.
		assertEquals(180, data(menu.clientMenu, 2));
	}

	@Test
	void oxygenPipedInThroughItsFluidCapabilityIsStoredAndWhatDoesNotFitIsKept() {
		// another mod's oxygen, in the forge oxygen tag
		Fluid oxygen = Registry.of(Registry.f_122899_).register(new ResourceLocation("mekanism", "oxygen"), new Fluid() {});
		ForgeRegistries.FLUIDS.tags().getTag(FluidTags.create(new ResourceLocation("forge:fluids/oxygen"))).add(oxygen);
		BlockPos pos = Game.pos(5510, 64, 0);
		LifeSupportBlock.ThisBlockEntity support = (LifeSupportBlock.ThisBlockEntity) place(overworld(), pos, LifeSupportBlock.THIS_BLOCK.get().m_49966_());
		AbstractContainerMenu menu = open(overworld(), pos);
		// 1200 goes into the pipe on the top face.
		support.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, Direction.UP).ifPresent(pipe -> pipe.fill(new FluidStack(oxygen, 1200), IFluidHandler.FluidAction.EXECUTE));
		Game.tick(5);
		// The store fills to 1000, and the other 200 stays in the tank.
		assertEquals(1000, data(menu.clientMenu, 2)); // the store is full
		CompoundTag saved = new CompoundTag();
		support.m_183515_(saved);
		// A new block entity is loaded from the saved tag, to show that the 200 in the tank is
		// saved with the block.
		LifeSupportBlock.ThisBlockEntity loaded = new LifeSupportBlock.ThisBlockEntity(pos, support.m_58900_());
		loaded.m_142466_(saved);
		int[] kept = { 0 };
		loaded.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, Direction.UP).ifPresent(tank -> kept[0] = tank.getFluidInTank(0).getAmount());
		assertEquals(200, kept[0]);
	}

	@Test
	void poweredAndSuppliedItSealsTheRoomAndTheLivingInsideBreathe() {
		BlockPos c = Game.pos(5400, 70, 0);
		BlockEntity support = room(moon(), c);
		// The storage stands inside the room at (2, 0, 2), holding four space meat.
		Storage.ThisBlockEntity pantry = (Storage.ThisBlockEntity) place(moon(), c.m_142082_(2, 0, 2), Storage.THIS_BLOCK.get().m_49966_());
		pantry.m_6836_(0, stack(AgapeSpaceMod.SPACE_MEAT, 4));
		Villager villager = villager(c.m_142082_(0, 0, -2));
		// x 4 is just past the east wall at x 3.
		Villager outside = villager(c.m_142082_(4, 0, 0));
		AbstractContainerMenu menu = open(moon(), c);
		put(menu, 0, stack(AgapeSpaceMod.LIFE_SUPPORT_O2, 2));
		cable(support, 1000, 100);
		Game.tick(51);
		assertTrue(moon().m_8055_(c).m_61143_(LifeSupportBlock.SEALED));
		// The sealed state has reached the client's world too.
		assertTrue(Minecraft.m_91087_().f_91073_.m_8055_(c).m_61143_(LifeSupportBlock.SEALED), "the client sees it sealed");
		assertEquals(LifeSupportBlock.PROBLEM_NONE, data(menu.clientMenu, 5));
		assertTrue(villager.m_21023_(BreatheableStatusEffect.INSTANCE));
		assertTrue(Game.player().m_21023_(BreatheableStatusEffect.INSTANCE));
		assertFalse(outside.m_21023_(BreatheableStatusEffect.INSTANCE), "outside the room");
		// everyone inside breathes at the one level
		assertEquals(0, villager.m_21221_().get(BreatheableStatusEffect.INSTANCE).m_19564_());
		assertEquals(0, Game.player().m_21221_().get(BreatheableStatusEffect.INSTANCE).m_19564_());
		// the pantry's one kind of food is the room's one luxury
		assertEquals(1, villager.m_21221_().get(HappyStatusEffect.INSTANCE).m_19564_());
	}

	@Test
	void noPowerNoOxygenAndAnOpenRoomShowAsTheProblemCode() {
		// rooms need sealing in every dimension, so the player needs no suit here
		TechConfig.seal_rooms_in_all_dimensions = 1;
		BlockPos c = Game.pos(5420, 70, 0);
		BlockEntity support = room(overworld(), c);
		AbstractContainerMenu menu = open(overworld(), c);
		Game.tick(51);
		// With neither power nor oxygen, the power problem is the one shown.
		assertEquals(LifeSupportBlock.PROBLEM_POWER, data(menu.clientMenu, 5));
		cable(support, 1000, 100);
		Game.tick(51);
		// Once powered, the missing oxygen is reported.
		assertEquals(LifeSupportBlock.PROBLEM_OXYGEN, data(menu.clientMenu, 5));
		put(menu, 0, stack(AgapeSpaceMod.LIFE_SUPPORT_O2, 1));
		// Removes the ceiling block straight above the support, which opens the room.
		overworld().m_46597_(c.m_142082_(0, 3, 0), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
		Game.tick(51);
		assertEquals(LifeSupportBlock.PROBLEM_SEAL, data(menu.clientMenu, 5));
		// The open room also clears the block's SEALED state.
		assertFalse(overworld().m_8055_(c).m_61143_(LifeSupportBlock.SEALED));
	}
}
