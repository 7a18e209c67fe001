// Stand-in for Minecraft's LevelRenderer: draws the world's sky and clouds; holds the star, sky and dark-sky buffers (nothing is drawn).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.math.Matrix4f;
import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;

public class LevelRenderer {
	private static final ResourceLocation SUN = new ResourceLocation("textures/environment/sun.png"), MOON = new ResourceLocation("textures/environment/moon_phases.png"),
			CLOUDS = new ResourceLocation("textures/environment/clouds.png");
	private final VertexBuffer f_109471_ = new VertexBuffer(), f_109472_ = new VertexBuffer(), f_109473_ = new VertexBuffer();

	// renderSky, the sky pass of each frame: the vanilla sky binds the sun's texture, then the moon's
	public void m_202423_(PoseStack pose, Matrix4f projection, float partialTicks, Camera camera, boolean foggy, Runnable skyFog) {
		// skyFog is never run here, unlike Minecraft, which runs it first.
		RenderSystem.m_157456_(0, SUN);
		RenderSystem.m_157456_(0, MOON);
	}

	// renderClouds, the cloud pass of each frame: the vanilla clouds bind their texture
	public void m_172954_(PoseStack pose, Matrix4f projection, float partialTicks, double camX, double camY, double camZ) {
		RenderSystem.m_157456_(0, CLOUDS);
	}
}
