package net.zenvalio;

import net.minecraft.world.level.material.Fluid;

/**
 * The plain fluid AgapeSpaceMod.CreateFluid registers; it adds nothing to Fluid.
 */
public class SpaceFluid extends Fluid {
}
