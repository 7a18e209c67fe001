// Stand-in for Forge's IFluidHandler: numbered tanks that can be filled and drained.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
	/**
	 * Only EXECUTE here. Forge also has SIMULATE.
	 */
	enum FluidAction { EXECUTE }

	int getTanks();
	FluidStack getFluidInTank(int tank);
	int getTankCapacity(int tank);
	boolean isFluidValid(int tank, FluidStack stack);
	int fill(FluidStack resource, FluidAction action);
	FluidStack drain(FluidStack resource, FluidAction action);
	FluidStack drain(int maxDrain, FluidAction action);
}
