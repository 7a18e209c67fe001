// Stand-in for Forge's FluidStack: an amount (mB) of one fluid; the empty stack holds the game's empty fluid.
package net.minecraftforge.fluids;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidStack {
	private static final Fluid NONE = Registry.of(Registry.f_122899_).register(new ResourceLocation("empty"), new Fluid() {});
	public static final FluidStack EMPTY = new FluidStack(NONE, 0);
	private final Fluid fluid;
	private final int amount;

	public FluidStack(Fluid fluid, int amount) {
		this.fluid = fluid;
		this.amount = amount;
	}

	public Fluid getFluid() { return fluid; }
	public int getAmount() { return isEmpty() ? 0 : amount; }
	public boolean isEmpty() { return fluid == NONE || amount <= 0; }
	/**
	 * Compares only the fluid. Forge also compares the stacks' tags.
	 */
	public boolean isFluidEqual(FluidStack other) { return fluid == other.fluid; }
}
