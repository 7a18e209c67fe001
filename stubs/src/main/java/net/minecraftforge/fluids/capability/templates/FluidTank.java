// Stand-in for Forge's FluidTank: one tank with a capacity and a validity test; fill and drain move real amounts; its fluid saves to and loads from a tag.
package net.minecraftforge.fluids.capability.templates;

import java.util.function.Predicate;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler, IFluidTank {
	private final int capacity;
	private final Predicate<FluidStack> validator;
	private FluidStack fluid = FluidStack.EMPTY;

	public FluidTank(int capacity, Predicate<FluidStack> validator) {
		this.capacity = capacity;
		this.validator = validator;
	}

	public int getTanks() { return 1; }
	public FluidStack getFluidInTank(int tank) { return fluid; }
	public int getTankCapacity(int tank) { return capacity; }
	public boolean isFluidValid(int tank, FluidStack stack) { return validator.test(stack); }

	public int fill(FluidStack resource, FluidAction action) {
		if (resource.isEmpty() || !validator.test(resource) || !fluid.isEmpty() && !fluid.isFluidEqual(resource)) return 0;
		int n = Math.min(capacity - fluid.getAmount(), resource.getAmount());
		// Unlike Forge's FluidTank, no onContentsChanged hook runs after a change.
		if (n > 0) fluid = new FluidStack(resource.getFluid(), fluid.getAmount() + n);
		return n;
	}

	public FluidStack drain(FluidStack resource, FluidAction action) {
		return resource.isEmpty() || !resource.isFluidEqual(fluid) ? FluidStack.EMPTY : drain(resource.getAmount(), action);
	}

	public FluidStack drain(int maxDrain, FluidAction action) {
		int n = Math.min(fluid.getAmount(), maxDrain);
		FluidStack out = n <= 0 ? FluidStack.EMPTY : new FluidStack(fluid.getFluid(), n);
		if (n > 0) fluid = n == fluid.getAmount() ? FluidStack.EMPTY : new FluidStack(fluid.getFluid(), fluid.getAmount() - n);
		return out;
	}

	// readFromNBT and writeToNBT: the fluid's registry name under FluidName and its amount under Amount (an unknown name reads as empty)
	public FluidTank readFromNBT(CompoundTag nbt) {
		// A Tag entry is never read, and writeToNBT writes none. Forge's stack reads and writes
		// one.
		Fluid f = Registry.of(Registry.f_122899_).m_7745_(new ResourceLocation(nbt.m_128461_("FluidName")));
		fluid = f == null ? FluidStack.EMPTY : new FluidStack(f, nbt.m_128451_("Amount"));
		return this;
	}

	public CompoundTag writeToNBT(CompoundTag nbt) {
		nbt.m_128359_("FluidName", fluid.getFluid().getRegistryName().toString());
		nbt.m_128405_("Amount", fluid.getAmount());
		return nbt;
	}
}
