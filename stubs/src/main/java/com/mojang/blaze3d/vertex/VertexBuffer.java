// Stand-in for Minecraft's VertexBuffer: a buffer kept on the GPU; drawing it does nothing.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import net.minecraft.client.renderer.ShaderInstance;

public class VertexBuffer {
	public void m_166867_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {}
}
