// Stand-in for Minecraft's VexRenderer: draws Vex mobs (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Vex;

public class VexRenderer extends MobRenderer<Vex, VanillaModel<Vex>> {
	public VexRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.3f); }
}
