// Stand-in for Minecraft's SlimeRenderer: draws Slime mobs (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Slime;

public class SlimeRenderer extends MobRenderer<Slime, VanillaModel<Slime>> {
	public SlimeRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.25f); }
}
