// Stand-in for Minecraft's SpiderRenderer: draws spiders with the vanilla texture (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Spider;

public class SpiderRenderer<T extends Spider> extends MobRenderer<T, VanillaModel<T>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/spider/spider.png");

	public SpiderRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.8f); }

	@Override
	public ResourceLocation m_5478_(T entity) { return TEXTURE; }
}
