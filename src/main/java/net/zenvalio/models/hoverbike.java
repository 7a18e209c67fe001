/*
 * Defines the hoverbike's geometry as five named parts and draws them all. createBodyLayer
 * registers frame, thrusters_a, thrusters_a2, thrusters_a3 and thrusters_a4, each with offset (0,
 * 24, 0), and some also carry a turn. The constructor fetches each part by the same name from the
 * built root, and m_7695_ draws them in turn with the caller's pose stack, buffer, light, overlay
 * and colour. m_6973_ is empty, so the parts keep their defined poses.
 */
package net.zenvalio.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.zenvalio.vehicles.Hoverbike;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class hoverbike extends HierarchicalModel<Hoverbike> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("zenvalio", "hoverbike"), "main");
	private final ModelPart frame;
	private final ModelPart thrusters_a;
	private final ModelPart thrusters_a2;
	private final ModelPart thrusters_a3;
	private final ModelPart thrusters_a4;
	private final ModelPart root;

	/**
	 * Each name looked up here must be registered in createBodyLayer. Adding or renaming a part
	 * therefore means changing both methods, and m_7695_ as well if it should be drawn.
	 */
	public hoverbike(ModelPart root) {
		this.root = root;

		this.frame = root.m_171324_("frame");
		this.thrusters_a = root.m_171324_("thrusters_a");
		this.thrusters_a2 = root.m_171324_("thrusters_a2");
		this.thrusters_a3 = root.m_171324_("thrusters_a3");
		this.thrusters_a4 = root.m_171324_("thrusters_a4");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Boxes with equal sizes and texture offsets come in mirrored pairs. The 24 by 6 by 7
		// blocks at z 8 and -15 span 8 to 15 and -15 to -8, and the 26 by 13 by 6 blocks at z 7
		// and -13 span 7 to 13 and -13 to -7.
		partdefinition.m_171599_("frame", CubeListBuilder.m_171558_().m_171514_(64, 70)
		.m_171488_(-9.0F, -17.0F, -7.0F, 18.0F, 13.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 43).m_171488_(9.0F, -23.0F, -8.0F, 17.0F, 19.0F, 16.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 57).m_171488_(9.0F, -17.0F, 8.0F, 24.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 57).m_171488_(9.0F, -17.0F, -15.0F, 24.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 97).m_171488_(-38.0F, -21.0F, -7.0F, 29.0F, 17.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(86, 116).m_171488_(-20.0F, -23.0F, -5.0F, 11.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 78).m_171488_(-36.0F, -17.0F, 7.0F, 26.0F, 13.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 78).m_171488_(-36.0F, -17.0F, -13.0F, 26.0F, 13.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Its deep 12 by 14 by 4 box spans z 9 to 13, on one side of the frame.
		partdefinition.m_171599_("thrusters_a", CubeListBuilder.m_171558_().m_171514_(96, 39)
		.m_171488_(-6.0F, -14.0F, 9.0F, 12.0F, 14.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(102, 47).m_171488_(-3.0F, -16.0F, 7.0F, 6.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Has no boxes, so drawing it adds no geometry. The last three pose values turn it by
		// -1.5708 radians, a quarter turn, about the second axis.
		partdefinition.m_171599_("thrusters_a2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 24.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

		// Holds the same boxes as thrusters_a but is turned by 3.1416 radians, a half turn, about
		// the second axis. This flips its z 9 to 13 box to z -13 to -9. Its smaller box reads
		// texture from 103, 45 rather than 102, 47.
		partdefinition.m_171599_("thrusters_a3", CubeListBuilder.m_171558_().m_171514_(96, 39)
		.m_171488_(-6.0F, -14.0F, 9.0F, 12.0F, 14.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(103, 45).m_171488_(-3.0F, -16.0F, 7.0F, 6.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 24.0F, 0.0F, 0.0F, 3.1416F, 0.0F));

		// Also empty, and turned a quarter turn the opposite way to thrusters_a2.
		partdefinition.m_171599_("thrusters_a4", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 24.0F, 0.0F, 0.0F, 1.5708F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(Hoverbike entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// All five parts get the same arguments; the two empty parts add no geometry.
		frame.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		thrusters_a.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		thrusters_a2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		thrusters_a3.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		thrusters_a4.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public ModelPart m_142109_() {
		return root;
	}
}
