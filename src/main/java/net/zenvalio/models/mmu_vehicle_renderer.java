/*
 * Links the mobile mining unit entity to its model and texture. The constructor builds an mmu
 * model from the layer at mmu.LAYER_LOCATION with a 0.25 shadow radius, and m_5478_ returns one
 * fixed texture path for every entity.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.MobileMiningUnit;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class mmu_vehicle_renderer extends MobRenderer<MobileMiningUnit, mmu> {
	public mmu_vehicle_renderer(EntityRendererProvider.Context context) {
		super(context, new mmu(context.m_174023_(mmu.LAYER_LOCATION)), 0.25f);
	}

	@Override
	public ResourceLocation m_5478_(MobileMiningUnit entity) {
		return new ResourceLocation("zenvalio", "textures/entity/mmu.png");
	}
}
