// Stand-in for Minecraft's Matrix4f: a 4x4 float matrix, row-major.
package com.mojang.math;

public class Matrix4f {
	final float[] m = new float[16];

	/**
	 * Starts as the identity, unlike Minecraft's Matrix4f, whose no-argument constructor leaves
	 * every entry zero.
	 */
	public Matrix4f() { m[0] = m[5] = m[10] = m[15] = 1; }
	public Matrix4f(Matrix4f o) { System.arraycopy(o.m, 0, m, 0, 16); }

	public Matrix4f(Quaternion q) {
		float i = q.i, j = q.j, k = q.k, r = q.r;
		m[0] = 1 - 2 * (j * j + k * k); m[1] = 2 * (i * j - k * r); m[2] = 2 * (i * k + j * r);
		m[4] = 2 * (i * j + k * r); m[5] = 1 - 2 * (i * i + k * k); m[6] = 2 * (j * k - i * r);
		m[8] = 2 * (i * k - j * r); m[9] = 2 * (j * k + i * r); m[10] = 1 - 2 * (i * i + j * j);
		m[15] = 1;
	}

	public static Matrix4f translation(float x, float y, float z) {
		Matrix4f t = new Matrix4f();
		t.m[3] = x; t.m[7] = y; t.m[11] = z;
		return t;
	}

	public void multiply(Matrix4f o) {
		float[] a = m.clone();
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				m[r * 4 + c] = a[r * 4] * o.m[c] + a[r * 4 + 1] * o.m[4 + c] + a[r * 4 + 2] * o.m[8 + c] + a[r * 4 + 3] * o.m[12 + c];
	}
}
