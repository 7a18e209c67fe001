// Stand-in for Minecraft's built-in mob models (pillager, slime, ghast...): an empty part tree, as nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public class VanillaModel<T extends Entity> extends HierarchicalModel<T> {
	private final ModelPart root = LayerDefinition.m_171565_(new MeshDefinition(), 64, 64).m_171564_();

	@Override public ModelPart m_142109_() { return root; }
	@Override public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}
}
