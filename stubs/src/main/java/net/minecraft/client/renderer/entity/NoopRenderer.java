// Stand-in for Minecraft's NoopRenderer: a renderer that draws nothing at all.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class NoopRenderer<T extends Entity> extends EntityRenderer<T> {
	private static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("textures/atlas/blocks.png");

	public NoopRenderer(EntityRendererProvider.Context context) { super(context); }

	@Override
	public ResourceLocation m_5478_(T entity) { return BLOCK_ATLAS; }
}
