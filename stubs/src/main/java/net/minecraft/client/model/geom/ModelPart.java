// Stand-in for Minecraft's ModelPart: a baked part (pose, named children); rendering draws nothing.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

public final class ModelPart {
	public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
	public boolean f_104207_ = true;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children, PartPose pose) {
		this.children = children;
		f_104200_ = pose.x; f_104201_ = pose.y; f_104202_ = pose.z;
		f_104203_ = pose.xRot; f_104204_ = pose.yRot; f_104205_ = pose.zRot;
	}

	public ModelPart m_171324_(String name) {
		ModelPart p = children.get(name);
		if (p == null) throw new NoSuchElementException("Can't find part " + name);
		return p;
	}

	/**
	 * Only the pose stack and children are walked; no cubes exist to draw, unlike the game, which
	 * renders each part's boxes.
	 */
	public void m_104306_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		if (!f_104207_) return;
		pose.m_85836_();
		pose.m_85837_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
		pose.m_85845_(Vector3f.f_122227_.m_122240_((float) Math.toDegrees(f_104205_)));
		pose.m_85845_(Vector3f.f_122225_.m_122240_((float) Math.toDegrees(f_104204_)));
		pose.m_85845_(Vector3f.f_122223_.m_122240_((float) Math.toDegrees(f_104203_)));
		for (ModelPart c : children.values()) c.m_104306_(pose, consumer, light, overlay, r, g, b, a);
		pose.m_85849_();
	}
}
