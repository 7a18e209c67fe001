// Stand-in for Minecraft's GhastRenderer: draws Ghast mobs with the vanilla texture (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;

public class GhastRenderer extends MobRenderer<Ghast, VanillaModel<Ghast>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/ghast/ghast.png");

	public GhastRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 1.5f); }

	@Override
	public ResourceLocation m_5478_(Ghast entity) { return TEXTURE; }
}
