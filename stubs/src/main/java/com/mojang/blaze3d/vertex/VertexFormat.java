// Stand-in for Minecraft's VertexFormat: a vertex layout and the primitive modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode { QUADS, TRIANGLE_FAN }
}
