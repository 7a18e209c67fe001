// Stand-in for Minecraft's PoseStack: a stack of transform matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
	private final ArrayDeque<Pose> stack = new ArrayDeque<>();

	public PoseStack() { stack.push(new Pose(new Matrix4f())); }

	public void m_85836_() { stack.push(new Pose(new Matrix4f(stack.peek().pose))); }
	public void m_85849_() { stack.pop(); }
	public Pose m_85850_() { return stack.peek(); }
	public void m_85837_(double x, double y, double z) { stack.peek().pose.multiply(Matrix4f.translation((float) x, (float) y, (float) z)); }
	public void m_85845_(Quaternion q) { stack.peek().pose.multiply(new Matrix4f(q)); }

	/**
	 * Holds only the pose matrix; Minecraft's Pose also carries a normal matrix.
	 */
	public static final class Pose {
		final Matrix4f pose;

		Pose(Matrix4f pose) { this.pose = pose; }
		public Matrix4f m_85861_() { return pose; }
	}
}
