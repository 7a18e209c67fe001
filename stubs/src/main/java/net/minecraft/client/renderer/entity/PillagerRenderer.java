// Stand-in for Minecraft's PillagerRenderer: draws Pillager mobs (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Pillager;

public class PillagerRenderer extends MobRenderer<Pillager, VanillaModel<Pillager>> {
	public PillagerRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.5f); }
}
