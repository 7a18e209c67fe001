/*
 * Defines the cloud shuttle's geometry as one part named "frame" and draws it. createBodyLayer
 * registers that part with offset (0, 24, 0). At runtime the constructor takes the child with that
 * same name from the built root and keeps the root for m_142109_. m_7695_ draws only that child
 * with the caller's pose stack, buffer, light, overlay and colour. m_6973_ does nothing, so the
 * frame is drawn at its defined pose on every frame.
 */
package net.zenvalio.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.zenvalio.vehicles.CloudShuttle;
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

public class cloud_shuttle extends HierarchicalModel<CloudShuttle> {
	/**
	 * Pairs namespace "zenvalio" and path "cloud_shuttle" with layer name "main"; the renderer
	 * hands this same value to its context, so both sides name one layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("zenvalio", "cloud_shuttle"), "main");
	private final ModelPart frame;
	private final ModelPart root;

	/**
	 * The root must contain a child registered as "frame", which createBodyLayer provides; the
	 * root itself is kept and returned by m_142109_.
	 */
	public cloud_shuttle(ModelPart root) {
		this.frame = root.m_171324_("frame");

		this.root = root;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Every box sits in this one part. Boxes that repeat a texture offset share that texture
		// area and come in mirrored pairs, such as the two 24 by 6 by 7 blocks at z 21 and z -28:
		// they span 21 to 28 and -28 to -21, one on each side of z = 0.
		partdefinition.m_171599_("frame", CubeListBuilder.m_171558_().m_171514_(64, 70).m_171488_(-9.0F, -17.0F, -7.0F, 18.0F, 13.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 43).m_171488_(9.0F, -23.0F, -8.0F, 17.0F, 19.0F, 16.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-9.0F, -37.0F, -10.0F, 33.0F, 22.0F, 20.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 57).m_171488_(9.0F, -14.0F, 21.0F, 24.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 57).m_171488_(9.0F, -14.0F, -28.0F, 24.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 97).m_171488_(9.0F, -17.0F, -18.0F, 16.0F, 3.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 97).m_171488_(9.0F, -17.0F, -28.0F, 16.0F, 3.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 97).m_171488_(9.0F, -17.0F, 8.0F, 16.0F, 3.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 97).m_171488_(9.0F, -17.0F, 18.0F, 16.0F, 3.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 98).m_171488_(11.0F, -16.0F, -38.0F, 13.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 98).m_171488_(-2.0F, -16.0F, -37.0F, 13.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 98).m_171488_(11.0F, -16.0F, 27.75F, 13.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 98).m_171488_(-2.0F, -16.0F, 27.75F, 13.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 97).m_171488_(-13.0F, -23.0F, -7.0F, 4.0F, 19.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(60, 100).m_171488_(-17.0F, -21.0F, -6.0F, 4.0F, 16.0F, 12.0F, new CubeDeformation(0.0F))
		.m_171514_(100, 34).m_171488_(-21.0F, -19.0F, -5.0F, 4.0F, 12.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		// The two 128 values give the texture size that the texture offsets above are measured in.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Left empty, so nothing is posed from the entity's state.
	 */
	@Override
	public void m_6973_(CloudShuttle entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Frame is the only child, so drawing it draws the whole model.
		frame.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public ModelPart m_142109_() {
		return root;
	}
}
