// Stand-in for Minecraft's DimensionSpecialEffects: a dimension's sky look (ground horizon, sunrise glow).
package net.minecraft.client.renderer;

/**
 * Only four of Minecraft's formatting codes exist here.
 */
public class DimensionSpecialEffects {
	// hasGround: every level here is shown with the overworld's effects, which have a ground horizon
	public boolean m_108882_() { return true; }

	public float[] m_7518_(float timeOfDay, float partialTicks) {
		float c = (float) Math.cos(timeOfDay * Math.PI * 2);
		if (Math.abs(c) > 0.4f) return null;
		float f = c / 0.8f + 0.5f;
		// Alpha falls linearly here; Minecraft's follows a sine curve.
		return new float[] { 0.7f + 0.3f * f, 0.2f + 0.7f * f * f, 0.2f, 1 - Math.abs(c) / 0.4f };
	}
}
