// Stand-in for Minecraft's Quaternion: a rotation.
package com.mojang.math;

public class Quaternion {
	final float i, j, k, r;

	public Quaternion(Vector3f axis, float angle, boolean degrees) {
		double h = (degrees ? Math.toRadians(angle) : angle) / 2, s = Math.sin(h);
		i = (float) (axis.x * s); j = (float) (axis.y * s); k = (float) (axis.z * s); r = (float) Math.cos(h);
	}
}
