// Stand-in for Minecraft's LevelRenderer: draws the world; holds the star, sky and dark-sky buffers (nothing is drawn).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexBuffer;

public class LevelRenderer {
	private final VertexBuffer f_109471_ = new VertexBuffer(), f_109472_ = new VertexBuffer(), f_109473_ = new VertexBuffer();
}
