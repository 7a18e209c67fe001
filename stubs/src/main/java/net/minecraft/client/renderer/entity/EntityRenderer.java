// Stand-in for Minecraft's EntityRenderer: draws one kind of entity (nothing is drawn here; each frame asks for the texture).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected EntityRenderer(EntityRendererProvider.Context context) {}

	// the texture; nothing is drawn here, so the game's own renderers name none
	public ResourceLocation m_5478_(T entity) { return null; }

	public void render(T entity, float partialTicks, PoseStack pose) { m_5478_(entity); }
}
