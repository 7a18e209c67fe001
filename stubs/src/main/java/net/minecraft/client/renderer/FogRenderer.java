// Stand-in for Minecraft's FogRenderer: sets the fog distances for a frame (nothing is drawn).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.Camera;

public class FogRenderer {
	public enum FogMode { FOG_SKY, FOG_TERRAIN }

	/**
	 * Leaves fog unchanged; Minecraft's moves the fog start away.
	 */
	public static void m_109036_() {}

	public static void m_109024_(Camera camera, FogMode mode, float renderDistance, boolean thickFog) {
		RenderSystem.m_157445_(mode == FogMode.FOG_SKY || thickFog ? 0 : renderDistance * 0.75f);
		RenderSystem.m_157443_(thickFog ? renderDistance / 2 : renderDistance);
	}
}
