package net.zenvalio.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;

import net.zenvalio.SimpleSkyboxConfig;
import net.zenvalio.Skybox;
import net.zenvalio.TextureSwapperConfig;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the sky of dimensions with a configured skybox, or with a swapped sun or moon, through
 * Skybox; every other dimension keeps the vanilla sky.
 */
@Mixin (LevelRenderer.class)
public class SkyboxMixin {

	// Runs at the head of renderSky. Cancelling skips the whole vanilla sky pass, so Skybox draws
	// everything for these dimensions and receives the runnable.
	@Inject(at = @At("HEAD"), method = "renderSky", cancellable = true)
	private void onRenderSky(PoseStack matrices, Matrix4f matrix4f, float f, Camera camera, boolean foggy, Runnable runnable, CallbackInfo ci) {
		Minecraft client = Minecraft.m_91087_();
		ResourceKey<Level> dim = client.f_91073_.m_46472_();
		// At run time this is the LevelRenderer the mixins are applied to. The cast through Object
		// is what lets the compiler accept RenderAccessor.
		RenderAccessor rac = (RenderAccessor)(Object)this;
		// A skybox takes precedence over a sun or moon swap for the same dimension.
		if (SimpleSkyboxConfig.skybox_by_dim.containsKey(dim)) {
			Skybox.getInstance().renderSkybox(rac, matrices, SimpleSkyboxConfig.skybox_by_dim.get(dim), client, matrix4f, f, runnable);
			ci.cancel();
		} else if (TextureSwapperConfig.sun_by_dim.containsKey(dim) || TextureSwapperConfig.moon_by_dim.containsKey(dim)) {
			// Passes null for the skybox, since this dimension has none configured.
			Skybox.getInstance().renderSwappedSky(rac, matrices, null, client, matrix4f, f, runnable);
			ci.cancel();
		}
	}
}
