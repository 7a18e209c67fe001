// Stand-in for Minecraft's VertexConsumer: receives vertices; this one drops them.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;

public interface VertexConsumer {
	default VertexConsumer m_5483_(double x, double y, double z) { return this; }
	default VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) { return this; }
	default VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
	default VertexConsumer m_7421_(float u, float v) { return this; }
	default void m_5752_() {}
}
