/*
 * Links the cloud shuttle entity to its model and texture. The constructor builds a cloud_shuttle
 * model from the layer at cloud_shuttle.LAYER_LOCATION with a 0.25 shadow radius, and m_5478_
 * returns one fixed texture path for every entity.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.CloudShuttle;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class cloud_shuttle_vehicle_renderer extends MobRenderer<CloudShuttle, cloud_shuttle> {
	public cloud_shuttle_vehicle_renderer(EntityRendererProvider.Context context) {
		super(context, new cloud_shuttle(context.m_174023_(cloud_shuttle.LAYER_LOCATION)), 0.25f);
	}

	@Override
	public ResourceLocation m_5478_(CloudShuttle entity) {
		return new ResourceLocation("zenvalio", "textures/entity/cloud_shuttle.png");
	}
}
