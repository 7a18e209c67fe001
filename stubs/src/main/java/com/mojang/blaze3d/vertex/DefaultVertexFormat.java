// Stand-in for Minecraft's DefaultVertexFormat: the built-in vertex layouts.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	public static final VertexFormat f_85815_ = new VertexFormat();
	public static final VertexFormat f_85817_ = new VertexFormat();
}
