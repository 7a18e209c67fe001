package net.zenvalio.forge;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * A machine's energy store, as Forge's energy capability. Energy moved in or out through the
 * capability marks the owning block entity as changed so it is saved.
 */
public class ForgeEnergy implements IEnergyStorage {
	/**
	 * Once built, the owner, capacity and both rates are fixed; energy is the only state that
	 * changes.
	 */
	final BlockEntity owner;
	final int capacity, maxExtract, maxReceive;
	int energy = 0;

	public ForgeEnergy(BlockEntity owner, int capacity, int maxExtract, int maxReceive) {
		this.owner = owner;
		this.capacity = capacity;
		this.maxExtract = maxExtract;
		this.maxReceive = maxReceive;
	}

	/**
	 * Sets the stored amount as given, with no bound to capacity and without marking the owner
	 * changed.
	 */
	public void setEnergy(int energy) {
		this.energy = energy;
	}

	@Override
	public int receiveEnergy(int maxReceive, boolean simulate) {
		// Takes the least of free room, this store's rate and the request, never below zero. For
		// example, capacity 1000, energy 900, rate 200 and a request of 500 take 100.
		int n = Math.max(0, Math.min(capacity - energy, Math.min(this.maxReceive, maxReceive)));
		if (!simulate && n > 0) {
			energy += n;
			owner.m_6596_();
		}
		return n;
	}

	@Override
	public int extractEnergy(int maxExtract, boolean simulate) {
		// Capped by stored energy, the extract rate and the request; a simulated call only reports
		// the amount.
		int n = Math.max(0, Math.min(energy, Math.min(this.maxExtract, maxExtract)));
		if (!simulate && n > 0) {
			energy -= n;
			owner.m_6596_();
		}
		return n;
	}

	@Override
	public int getEnergyStored() {
		return energy;
	}

	@Override
	public int getMaxEnergyStored() {
		return capacity;
	}

	@Override
	public boolean canExtract() {
		return maxExtract > 0;
	}

	@Override
	public boolean canReceive() {
		return maxReceive > 0;
	}
}
