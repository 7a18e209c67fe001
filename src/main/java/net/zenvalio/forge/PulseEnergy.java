package net.zenvalio.forge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.energy.CapabilityEnergy;

public class PulseEnergy {
	/**
	 * Pushes as much stored energy as the neighbour takes into the energy capability of the block
	 * on the given face (asked from its side facing back), or, when facingOnly is false, into
	 * every neighbour in random order.
	 */
	public static void pulse(BlockPos pos, ForgeEnergy energy, Level level, boolean facingOnly, Direction face) {
		// With facingOnly set, only face is tried. Otherwise all six are tried in shuffled order,
		// so when energy runs short a different neighbour may miss out each pulse.
		for (Direction d : facingOnly ? List.of(face) : GetRandomDirections()) {
			BlockEntity neighbour = level.m_7702_(pos.m_142300_(d));
			if (neighbour == null) continue;
			// Offers a simulated extract of everything stored, still capped by maxExtract, then
			// takes out only what the neighbour really received.
			neighbour.getCapability(CapabilityEnergy.ENERGY, d.m_122424_()).ifPresent(storage ->
					energy.extractEnergy(storage.receiveEnergy(energy.extractEnergy(energy.getEnergyStored(), true), false), false));
		}
	}

	/**
	 * The six directions in a fresh random order, so no neighbour is always served first.
	 */
	public static List<Direction> GetRandomDirections() {
		List<Direction> directions = new ArrayList<>(Arrays.asList(Direction.values()));
		Collections.shuffle(directions);
		return directions;
	}
}
