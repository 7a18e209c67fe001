/*
 * Client model for EuropaFishA: createBodyLayer supplies the layer definition baked under
 * LAYER_LOCATION, the baked ModelPart reaches the constructor, and the root accessor hands that
 * part back for rendering.
 */
package net.zenvalio.models;

import net.zenvalio.mobs.EuropaFishA;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder model: an empty mesh, so nothing is drawn until real geometry is made.
 */
public class europa_fish_a extends HierarchicalModel<EuropaFishA> {
	/**
	 * Layer id zenvalio:europa_fish_a with layer name main; whatever bakes this model must use
	 * this same location.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("zenvalio", "europa_fish_a"), "main");
	private final ModelPart root;

	public europa_fish_a(ModelPart root) {
		this.root = root;
	}

	public static LayerDefinition createBodyLayer() {
		// 64 by 64 is the texture size that texture coordinates of any future cubes are measured
		// against.
		return LayerDefinition.m_171565_(new MeshDefinition(), 64, 64);
	}

	@Override
	public ModelPart m_142109_() {
		return root;
	}

	@Override
	public void m_6973_(EuropaFishA entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
