/*
 * Draws a client sky in three ways. renderSkybox covers the sky with a black pass plus a textured
 * cube. renderSwappedSky rebuilds the sky dome, sunrise glow, sun, moon, stars and dark lower
 * dome, with the sun and moon textures chosen per dimension. render lays the same cube over
 * whatever sky is already drawn. The cube is one 200-unit square at y = -100, turned onto each
 * face by the rotation tables, which are indexed like ConfigItem.sides. Every method turns depth
 * writes off while drawing and back on before it returns.
 */
package net.zenvalio;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import net.zenvalio.mixin.RenderAccessor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Skybox {
	/**
	 * A single shared instance; the class has only static fields, so every caller of getInstance
	 * gets the same renderer with no state of its own.
	 */
	static Skybox INSTANCE = new Skybox();
	public static Skybox getInstance() {
		return INSTANCE;
	}
	
	// per-face rotations of the skybox cube
	static float[] rotationsx = new float[] { 0, 90, 180, -90, 0, 0 };
	/**
	 * Index i of all three tables belongs to ConfigItem.sides[i]: index 0 leaves the base quad at
	 * y = -Q as the floor, matching down, and index 2 turns it 180 degrees about X onto the
	 * ceiling, matching up.
	 */
	static float[] rotationsy = new float[] { 0, 0,     90, 180, -90, 90 };
	static float[] rotationsz = new float[] { 0, 0, 0, 0, 90, -90 };
	/**
	 * Half the cube edge: each face spans -100 to 100, so the cube is 200 units across and each
	 * face sits 100 units from the camera.
	 */
	static final float Q = 100.0F;
	

	static int COLOR_BUFFER_BIT = 1 << 14;
	static int DEPTH_BUFFER_BIT = 1 << 8;
	
	
	/**
	 * Fallbacks used by renderSwappedSky when TextureSwapperConfig has no sun or moon entry for
	 * the current dimension; the moon image is read as a 4 by 2 grid of phases.
	 */
	private static final ResourceLocation MOON_PHASES = new ResourceLocation("textures/environment/moon_phases.png");
	private static final ResourceLocation SUN = new ResourceLocation("textures/environment/sun.png");
	
	/**
	 * Draws the configured six-face cube over a black sky pass; a face the config leaves unset is
	 * not drawn.
	 */
	public void renderSkybox(RenderAccessor rac, PoseStack matrices, SimpleSkyboxConfig.ConfigItem ci, Minecraft client, Matrix4f matrix4f, float f, Runnable runnable) {
		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder bufferBuilder = tessellator.m_85915_();
		RenderSystem.m_69458_(false);
		// Black colour for the sky buffer pass, so the area behind the cube is black before any
		// face is drawn.
		RenderSystem.m_157429_(0.0F, 0.0F, 0.0F, 1.0F);
		ShaderInstance shader = RenderSystem.m_157196_();
		rac.getSkyBuffer().m_166867_(matrices.m_85850_().m_85861_(), matrix4f, shader);

		RenderSystem.m_69478_();
		RenderSystem.m_69493_();
		// SRC_ALPHA, ONE makes the faces additive: each texel adds its colour weighted by alpha to
		// what is already there, so black parts of a texture leave the background unchanged.
		RenderSystem.m_69416_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE,  GlStateManager.DestFactor.ZERO);

		// Outer push matched by the pop after the loop, so the caller's pose comes back unchanged.
		matrices.m_85836_();
		float s =  1.0f;
		RenderSystem.m_157429_(s,s, s, 1f);
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		
		float alpha = 1.0F;
		
		// Each face pushes, rotates about X, then Z, then Y, and pops, so one face's rotation
		// never carries into the next; changing the order of the three rotations would land the
		// quad on a different face.
		for (int i = 0; i < rotationsx.length; i++) {
			if (ci.sides[i] == null) continue;
			RenderSystem.m_157456_(0, ci.sides[i]);
			matrices.m_85836_();
			matrices.m_85845_(Vector3f.f_122223_.m_122240_(rotationsx[i]));
			matrices.m_85845_(Vector3f.f_122227_.m_122240_(rotationsz[i])); //rotationz
			matrices.m_85845_(Vector3f.f_122225_.m_122240_(rotationsy[i]));
			
				Matrix4f matrix4ff = matrices.m_85850_().m_85861_();
				bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
				// The four corners lie on the y = -Q plane with texture coordinates 0,0 to 1,1, so
				// each texture fills its whole face.
				bufferBuilder.m_85982_(matrix4ff, -Q, -Q, -Q).m_7421_(0.0F, 0.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_5752_();
				bufferBuilder.m_85982_(matrix4ff, -Q, -Q, Q).m_7421_(0.0F, 1.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_5752_();
				bufferBuilder.m_85982_(matrix4ff,  Q, -Q, Q).m_7421_(1.0F, 1.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_5752_();
				bufferBuilder.m_85982_(matrix4ff,  Q, -Q, -Q).m_7421_(1.0F, 0.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_5752_();
				bufferBuilder.m_85721_();
			BufferUploader.m_85761_(bufferBuilder);
			matrices.m_85849_();
		}
		matrices.m_85849_();
		// The dimension-type value is truncated to int before the compare, so 101.9 also matches;
		// in that case the starship overlay is drawn on top of the cube.
		if(((int)client.f_91073_.m_6042_().m_63959_() == 101))
		{
		    StarshipDimension.render(rac, matrices);
		}
		RenderSystem.m_69458_(true);
		RenderSystem.m_69461_();

	}
	/**
	 * Layers are drawn in the order dome, sunrise fan, sun, moon, stars, dark lower dome, because
	 * each later layer blends onto what the earlier ones left.
	 */
	public void renderSwappedSky(RenderAccessor rac, PoseStack matrices, SimpleSkyboxConfig.ConfigItem ci, Minecraft client, Matrix4f matrix4f, float f, Runnable runnable) {
		RenderSystem.m_69472_();
		// Sky colour at the camera for partial tick f; its parts g, h and i tint the dome here and
		// are reused for the final colour at the end.
		Vec3 vec3d = client.f_91073_.m_171660_(client.f_91063_.m_109153_().m_90583_(), f);
		float g = (float)vec3d.f_82479_;
		float h = (float)vec3d.f_82480_;
		float i = (float)vec3d.f_82481_;
		FogRenderer.m_109036_();
		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder bufferBuilder = tessellator.m_85915_();
		RenderSystem.m_69458_(false);
		RenderSystem.m_157429_(g, h, i, 1.0f);
		ShaderInstance shader = RenderSystem.m_157196_();
		// render first big blue dome
		rac.getSkyBuffer().m_166867_(matrices.m_85850_().m_85861_(), matrix4f, shader);
		RenderSystem.m_69478_();
		RenderSystem.m_69453_();
		float[] fs = client.f_91073_.m_104583_().m_7518_(client.f_91073_.m_46942_(f), f);
		client.f_91073_.m_46490_(f);
		// fs can be null, and the glow fan is drawn only when it is not, with fs[0..2] as colour
		// and fs[3] as the centre alpha.
		if (fs != null) {
			RenderSystem.m_157427_(GameRenderer::m_172811_);
			RenderSystem.m_69472_();
			RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
			matrices.m_85836_();
			matrices.m_85845_(Vector3f.f_122223_.m_122240_(90.0f));
			// When the sine of the sun angle is negative, the fan is turned 180 degrees about Z so
			// the glow sits on the opposite horizon.
			float t =  (Mth.m_14031_(client.f_91073_.m_46490_(f)) < 0.0f) ? 180.0f : 0.0f;
			matrices.m_85845_(Vector3f.f_122227_.m_122240_(t));
			matrices.m_85845_(Vector3f.f_122227_.m_122240_(90.0f));
			float k = fs[0];
			float t1 = fs[1];
			float m = fs[2];
			Matrix4f matrix4f2 = matrices.m_85850_().m_85861_();
			bufferBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
			bufferBuilder.m_85982_(matrix4f2, 0.0f, 100.0f, 0.0f).m_85950_(k, t1, m, fs[3]).m_5752_();
			// Seventeen rim vertices for sixteen segments: o = 16 gives p = 2π, the same point as
			// o = 0, which closes the fan. The rim alpha is 0, so the glow fades outward, and at o
			// = 0 with fs[3] = 1 the rim point is (0, 120, -40).
			for (int o = 0; o <= 16; ++o) {
				float p = (float)o * 6.2831855f / 16.0f;
				float q = (float)Math.sin((double)p);
				float r = (float)Math.cos((double)p);
				bufferBuilder.m_85982_(matrix4f2, q * 120.0f, r * 120.0f, -r * 40.0f * fs[3]).m_85950_(fs[0], fs[1], fs[2], 0.0f).m_5752_();
			}
			bufferBuilder.m_85721_();
			BufferUploader.m_85761_(bufferBuilder);
			matrices.m_85849_();
		}
		RenderSystem.m_69493_();
		RenderSystem.m_69416_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE,  GlStateManager.DestFactor.ZERO);
		matrices.m_85836_();
		// s is one minus the rain level, so the sun, moon and stars below fade with rain: level
		// 0.25 gives s = 0.75, and full rain gives s = 0, which is fully transparent.
		float s = 1.0f - client.f_91073_.m_46722_(f);
		RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, s);
		matrices.m_85845_(Vector3f.f_122225_.m_122240_(-90.0f));
		// Sun and moon share this one matrix, rotated by the sky angle times 360 degrees, so they
		// stay opposite each other: the sun at y = +100 and the moon at y = -100.
		matrices.m_85845_(Vector3f.f_122223_.m_122240_(client.f_91073_.m_46942_(f) * 360.0f));
		Matrix4f matrix4f3 = matrices.m_85850_().m_85861_();
		// Half-width of the sun quad; it becomes 20 for the moon.
		float t1 = 30.0f;
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		
		ResourceKey<Level> dim = client.f_91073_.m_46472_();
		if(TextureSwapperConfig.sun_by_dim.containsKey(dim)) {
			RenderSystem.m_157456_(0, TextureSwapperConfig.sun_by_dim.get(dim));
		} else {
			RenderSystem.m_157456_(0, SUN);
		}
		bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
		bufferBuilder.m_85982_(matrix4f3, -t1, 100.0f, -t1).m_7421_(0.0f, 0.0f).m_5752_();
		bufferBuilder.m_85982_(matrix4f3, t1, 100.0f, -t1).m_7421_(1.0f, 0.0f).m_5752_();
		bufferBuilder.m_85982_(matrix4f3, t1, 100.0f, t1).m_7421_(1.0f, 1.0f).m_5752_();
		bufferBuilder.m_85982_(matrix4f3, -t1, 100.0f, t1).m_7421_(0.0f, 1.0f).m_5752_();
		bufferBuilder.m_85721_();
		BufferUploader.m_85761_(bufferBuilder);
		t1 = 20.0f;
		if(TextureSwapperConfig.moon_by_dim.containsKey(dim)) {
			RenderSystem.m_157456_(0, TextureSwapperConfig.moon_by_dim.get(dim));
		} else {
			RenderSystem.m_157456_(0, MOON_PHASES);
		}
		// The moon phase picks one cell of the 4 by 2 grid, with v as the column and w as the row.
		// For phase 5, v = 1 and w = 1, so the cell spans u 0.25 to 0.5 and v 0.5 to 1.0.
		int u = client.f_91073_.m_46941_();
		int v = u % 4;
		int w = u / 4 % 2;
		float x = (float)(v + 0) / 4.0f;
		float p = (float)(w + 0) / 2.0f;
		float q = (float)(v + 1) / 4.0f;
		float r = (float)(w + 1) / 2.0f;
		bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
		bufferBuilder.m_85982_(matrix4f3, -t1, -100.0f, t1).m_7421_(q, r).m_5752_();
		bufferBuilder.m_85982_(matrix4f3, t1, -100.0f, t1).m_7421_(x, r).m_5752_();
		bufferBuilder.m_85982_(matrix4f3, t1, -100.0f, -t1).m_7421_(x, p).m_5752_();
		bufferBuilder.m_85982_(matrix4f3, -t1, -100.0f, -t1).m_7421_(q, p).m_5752_();
		bufferBuilder.m_85721_();
		BufferUploader.m_85761_(bufferBuilder);
		RenderSystem.m_69472_();
		// Star brightness is also scaled by s, so rain dims the stars; the stars and the runnable
		// are drawn only when the product is above zero.
		float ab = client.f_91073_.m_104811_(f) * s;
		if (ab > 0.0f) {
			RenderSystem.m_157429_(ab, ab, ab, ab);
			rac.getStarBuffer().m_166867_(matrices.m_85850_().m_85861_(), matrix4f, GameRenderer.m_172808_());
			runnable.run();
		}
		RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
		RenderSystem.m_69461_();
		matrices.m_85849_();
		RenderSystem.m_69472_();
		RenderSystem.m_157429_(0.0f, 0.0f, 0.0f, 1.0f);
		// d is the player's y at partial tick f minus a height taken from the level data. When it
		// is negative, the dark lower dome is drawn 12 units higher, unless the dimension is in
		// PlanetConfigs.dims_with_fog.
		double d = client.f_91074_.m_20299_(f).f_82480_ - client.f_91073_.m_6106_().m_171687_(client.f_91073_);
		if (d < 0.0) {
			if(!PlanetConfigs.dims_with_fog.contains(client.f_91073_.m_46472_()))
			{
				matrices.m_85836_();
				matrices.m_85837_(0.0, 12.0, 0.0);
				rac.getDarkBuffer().m_166867_(matrices.m_85850_().m_85861_(), matrix4f, shader);
				matrices.m_85849_();
			}
		}
		if (client.f_91073_.m_104583_().m_108882_()) {
			// When the level's effects flag is set, the tint is darkened toward blue: sky colour
			// (1, 1, 1) becomes (0.24, 0.24, 0.7). Otherwise the raw sky colour is kept.
			RenderSystem.m_157429_((g * 0.2f + 0.04f), (h * 0.2f + 0.04f), (i * 0.6f + 0.1f), 1.0f);
		} else {
			RenderSystem.m_157429_(g, h, i, 1.0f);
		}
		RenderSystem.m_69493_();
		RenderSystem.m_69458_(true);

	}
	/**
	 * Draws the configured cube over whatever is already on screen, with no black sky pass, using
	 * the same per-face loop and rotations as renderSkybox.
	 */
	public void render(RenderAccessor r, PoseStack mat, SimpleSkyboxConfig.ConfigItem ci) {
		// skip if underwater
		if(Minecraft.m_91087_().f_91074_.m_20069_())
			return;
		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder bufferBuilder = tessellator.m_85915_();

		float alpha = 1.0F;
		// Same additive blending as the cube in renderSkybox, and depth writes stay off while it
		// draws.
		RenderSystem.m_69493_();
		RenderSystem.m_69458_(false);
		RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
		RenderSystem.m_69478_();
		RenderSystem.m_69453_();
		RenderSystem.m_69416_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE,  GlStateManager.DestFactor.ZERO);
		
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		ClientLevel world = Minecraft.m_91087_().f_91073_;
		assert world != null;

		// The outer push and pop keep the caller's pose unchanged; each face adds its own push and
		// pop inside the loop.
		mat.m_85836_();
		
		for (int i = 0; i < rotationsx.length; i++) {
			if (ci.sides[i] == null) continue;
			RenderSystem.m_157456_(0, ci.sides[i]);
			mat.m_85836_();
			mat.m_85845_(Vector3f.f_122223_.m_122240_(rotationsx[i]));
			mat.m_85845_(Vector3f.f_122227_.m_122240_(rotationsz[i])); //rotationz
			mat.m_85845_(Vector3f.f_122225_.m_122240_(rotationsy[i]));
			
				Matrix4f matrix4f = mat.m_85850_().m_85861_();
				bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
				bufferBuilder.m_85982_(matrix4f, -Q, -Q, -Q).m_7421_(0.0F, 0.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_5752_();
				bufferBuilder.m_85982_(matrix4f, -Q, -Q, Q).m_7421_(0.0F, 1.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_5752_();
				bufferBuilder.m_85982_(matrix4f,  Q, -Q, Q).m_7421_(1.0F, 1.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_5752_();
				bufferBuilder.m_85982_(matrix4f,  Q, -Q, -Q).m_7421_(1.0F, 0.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_5752_();
				bufferBuilder.m_85721_();
			BufferUploader.m_85761_(bufferBuilder);
			mat.m_85849_();
		}
		mat.m_85849_();
		RenderSystem.m_69458_(true);

		RenderSystem.m_69493_();
		RenderSystem.m_69461_();
	}
}
