// Stand-in for Minecraft's DimensionType: a dimension's coordinate scale and build height range.
package net.minecraft.world.level.dimension;

public class DimensionType {
	private final double coordinateScale;
	private final int minY, height;

	public DimensionType(double coordinateScale, int minY, int height) { this.coordinateScale = coordinateScale; this.minY = minY; this.height = height; }

	public double m_63959_() { return coordinateScale; }
	public int m_156732_() { return minY; }
	public int m_156733_() { return height; }
}
