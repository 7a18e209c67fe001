package net.zenvalio.mixin;

import com.mojang.blaze3d.vertex.VertexBuffer;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads LevelRenderer's sky, star and dark sky buffers, which Skybox draws with.
 */
@Mixin(LevelRenderer.class)
public interface RenderAccessor {
	/**
	 * The accessor names must match LevelRenderer's field names exactly, or applying the mixin
	 * fails.
	 */
	@Accessor("f_109472_")
	VertexBuffer getSkyBuffer();

	@Accessor("f_109471_")
	VertexBuffer getStarBuffer();

	@Accessor("f_109473_")
	VertexBuffer getDarkBuffer();
}
