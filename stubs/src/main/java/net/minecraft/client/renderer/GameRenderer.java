// Stand-in for Minecraft's GameRenderer: the built-in shaders and the main camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	/**
	 * Fixed named shaders; the game loads them from resources.
	 */
	private static final ShaderInstance POSITION = new ShaderInstance("position"), POSITION_COLOR = new ShaderInstance("position_color"), POSITION_TEX = new ShaderInstance("position_tex");
	private final Camera camera = new Camera();

	public static ShaderInstance m_172808_() { return POSITION; }
	public static ShaderInstance m_172811_() { return POSITION_COLOR; }
	public static ShaderInstance m_172817_() { return POSITION_TEX; }
	public Camera m_109153_() { return camera; }
}
