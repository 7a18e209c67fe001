// Stand-in for Minecraft's SilverfishRenderer: draws Silverfish mobs (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Silverfish;

public class SilverfishRenderer extends MobRenderer<Silverfish, VanillaModel<Silverfish>> {
	public SilverfishRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.3f); }
}
