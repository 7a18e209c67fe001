// Stand-in for Minecraft's ShulkerRenderer: draws Shulker mobs (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Shulker;

public class ShulkerRenderer extends MobRenderer<Shulker, VanillaModel<Shulker>> {
	public ShulkerRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0f); }
}
