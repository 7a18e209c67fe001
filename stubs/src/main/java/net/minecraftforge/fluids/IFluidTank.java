// Stand-in for Forge's IFluidTank: one tank of fluid.
package net.minecraftforge.fluids;

import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;

public interface IFluidTank {
	FluidStack getFluid();
	int getFluidAmount();
	int getCapacity();
	boolean isFluidValid(FluidStack stack);
	int fill(FluidStack resource, FluidAction action);
	FluidStack drain(int maxDrain, FluidAction action);
	FluidStack drain(FluidStack resource, FluidAction action);
}
