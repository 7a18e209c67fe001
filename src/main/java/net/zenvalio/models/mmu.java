/*
 * Defines the mobile mining unit's geometry as a frame part and a separate drill part and draws
 * both. createBodyLayer registers "frame" and "drill". The constructor takes each by the same name
 * from the built root and keeps the root for m_142109_. m_7695_ draws frame and then drill with
 * the caller's pose stack, buffer, light, overlay and colour. m_6973_ is empty, so neither part
 * moves with the entity's state.
 */
package net.zenvalio.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.zenvalio.vehicles.MobileMiningUnit;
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

public class mmu extends HierarchicalModel<MobileMiningUnit> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("zenvalio", "mmu"), "main");
	private final ModelPart frame;
	private final ModelPart drill;
	private final ModelPart root;

	/**
	 * Both names must match the ones registered in createBodyLayer.
	 */
	public mmu(ModelPart root) {
		this.frame = root.m_171324_("frame");
		this.drill = root.m_171324_("drill");

		this.root = root;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The two 24 by 6 by 7 blocks at z 8 and -15 share one texture area and sit mirrored,
		// spanning 8 to 15 and -15 to -8.
		partdefinition.m_171599_("frame", CubeListBuilder.m_171558_().m_171514_(64, 70)
		.m_171488_(-9.0F, -17.0F, -7.0F, 18.0F, 13.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 79).m_171488_(-9.0F, -24.0F, -6.0F, 3.0F, 7.0F, 12.0F, new CubeDeformation(0.0F))
		.m_171514_(23, 108).m_171488_(-11.0F, -15.0F, -5.0F, 2.0F, 9.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 43).m_171488_(9.0F, -23.0F, -8.0F, 17.0F, 19.0F, 16.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 57).m_171488_(-4.0F, -12.0F, 8.0F, 24.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 57).m_171488_(-4.0F, -12.0F, -15.0F, 24.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The drill's boxes shrink from 16 by 16 to 2 by 2 in cross-section as x runs from -12 to
		// -23, and each is centred on z = 0. The drill's offset (-7, 14, 0) differs from the
		// frame's (0, 24, 0). As a result, a drill box at x -10, y -2 starts at x -17, y 12 in the
		// shared space, while the frame's first box starts at y 24 - 17 = 7.
		partdefinition.m_171599_("drill", CubeListBuilder.m_171558_().m_171514_(26, 91)
		.m_171488_(-10.0F, -2.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(67, 0).m_171488_(-12.0F, -9.0F, -8.0F, 2.0F, 16.0F, 16.0F, new CubeDeformation(0.0F))
		.m_171514_(85, 86).m_171488_(-14.0F, -7.0F, -6.0F, 2.0F, 12.0F, 12.0F, new CubeDeformation(0.0F))
		.m_171514_(74, 33).m_171488_(-17.0F, -5.0F, -4.0F, 3.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(98, 107).m_171488_(-20.0F, -3.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(86, 111).m_171488_(-23.0F, -2.0F, -1.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-7.0F, 14.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public ModelPart m_142109_() {
		return root;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		frame.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		// Drawn with the same arguments as frame, keeping its own offset.
		drill.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Empty, so the drill keeps its defined pose on every frame.
	 */
	@Override
	public void m_6973_(MobileMiningUnit entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
