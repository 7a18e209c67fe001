// Stand-in for Minecraft's ShulkerRenderer: draws Shulker mobs with the vanilla texture (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Shulker;

public class ShulkerRenderer extends MobRenderer<Shulker, VanillaModel<Shulker>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/shulker/shulker.png");

	public ShulkerRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0f); }

	@Override
	public ResourceLocation m_5478_(Shulker entity) { return TEXTURE; }
}
