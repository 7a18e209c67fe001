// Stand-in for Forge's IFluidTank: one tank of fluid.
package net.minecraftforge.fluids;

/**
 * Declares nothing here. Forge's IFluidTank has getFluid, getCapacity, fill and drain.
 */
public interface IFluidTank {
}
