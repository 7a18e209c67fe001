// Stand-in for Minecraft's GhastRenderer: draws Ghast mobs (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Ghast;

public class GhastRenderer extends MobRenderer<Ghast, VanillaModel<Ghast>> {
	public GhastRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 1.5f); }
}
