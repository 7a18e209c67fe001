// Stand-in for Minecraft's VexRenderer: draws Vex mobs with the vanilla texture (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vex;

public class VexRenderer extends MobRenderer<Vex, VanillaModel<Vex>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/vex.png");

	public VexRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.3f); }

	@Override
	public ResourceLocation m_5478_(Vex entity) { return TEXTURE; }
}
