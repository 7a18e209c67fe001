// Stand-in for Minecraft's GlStateManager: the blend factor names.
package com.mojang.blaze3d.platform;

public class GlStateManager {
	/**
	 * Two factors each; Minecraft's lists are longer.
	 */
	public enum SourceFactor { SRC_ALPHA, ONE }
	public enum DestFactor { ONE, ZERO }
}
