// Stand-in for Minecraft's SlimeRenderer: draws Slime mobs with the vanilla texture (nothing is drawn).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Slime;

public class SlimeRenderer extends MobRenderer<Slime, VanillaModel<Slime>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/slime/slime.png");

	public SlimeRenderer(EntityRendererProvider.Context context) { super(context, new VanillaModel<>(), 0.25f); }

	@Override
	public ResourceLocation m_5478_(Slime entity) { return TEXTURE; }
}
