// Stand-in for Minecraft's LivingEntityRenderer: poses its model from the entity and draws it (nothing is drawn).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
	protected M f_115290_;

	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		f_115290_ = model;
	}

	@Override
	public void render(T entity, float partialTicks, PoseStack pose) {
		super.render(entity, partialTicks, pose);
		// Limb swing, yaw and pitch stay 0; the game derives them from the entity.
		f_115290_.m_6973_(entity, 0, 0, entity.f_19797_ + partialTicks, 0, 0);
		f_115290_.m_7695_(pose, new VertexConsumer() {}, 0xF000F0, 0, 1, 1, 1, 1);
	}
}
