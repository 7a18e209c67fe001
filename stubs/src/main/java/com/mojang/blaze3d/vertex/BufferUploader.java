// Stand-in for Minecraft's BufferUploader: would send a finished buffer to the GPU; does nothing.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
	public static void m_85761_(BufferBuilder builder) {}
}
