// Stand-in for Minecraft's SilverfishRenderer: draws Silverfish mobs with the vanilla texture (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Silverfish;

public class SilverfishRenderer extends MobRenderer<Silverfish, VanillaModel<Silverfish>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/silverfish.png");

	public SilverfishRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.3f); }

	@Override
	public ResourceLocation m_5478_(Silverfish entity) { return TEXTURE; }
}
