// Stand-in for Minecraft's RenderSystem: GL state calls; nothing is drawn, only the current shader, its textures and the fog distances are kept.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
	private static ShaderInstance shader;
	private static final ResourceLocation[] textures = new ResourceLocation[12];
	private static float fogStart, fogEnd;

	public static void m_157427_(Supplier<ShaderInstance> s) { shader = s.get(); }
	public static ShaderInstance m_157196_() { return shader; }
	public static void m_157429_(float r, float g, float b, float a) {}
	public static void m_157456_(int unit, ResourceLocation texture) { textures[unit] = texture; }
	// the texture last set on a shader texture unit
	public static ResourceLocation shaderTexture(int unit) { return textures[unit]; }
	public static void m_157445_(float start) { fogStart = start; }
	public static void m_157443_(float end) { fogEnd = end; }
	public static float m_157200_() { return fogStart; }
	public static float m_157199_() { return fogEnd; }
	/**
	 * These do nothing here; in Minecraft each sets OpenGL state.
	 */
	public static void m_69458_(boolean depthMask) {}
	public static void m_69478_() {}
	public static void m_69461_() {}
	public static void m_69453_() {}
	public static void m_69493_() {}
	public static void m_69472_() {}
	public static void m_69416_(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst, GlStateManager.SourceFactor srcA, GlStateManager.DestFactor dstA) {}
}
