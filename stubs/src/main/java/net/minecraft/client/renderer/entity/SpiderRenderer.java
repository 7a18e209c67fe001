// Stand-in for Minecraft's SpiderRenderer: draws spiders (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Spider;

public class SpiderRenderer<T extends Spider> extends MobRenderer<T, VanillaModel<T>> {
	public SpiderRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.8f); }
}
