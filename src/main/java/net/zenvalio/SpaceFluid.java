package net.zenvalio;

import net.minecraft.world.level.material.Fluid;

/**
 * The plain fluid AgapeSpaceMod.CreateFluid queues; it adds nothing to Fluid.
 */
public class SpaceFluid extends Fluid {
}
