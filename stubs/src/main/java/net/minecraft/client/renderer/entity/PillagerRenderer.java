// Stand-in for Minecraft's PillagerRenderer: draws Pillager mobs with the vanilla texture (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Pillager;

public class PillagerRenderer extends MobRenderer<Pillager, VanillaModel<Pillager>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/pillager.png");

	public PillagerRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.5f); }

	@Override
	public ResourceLocation m_5478_(Pillager entity) { return TEXTURE; }
}
