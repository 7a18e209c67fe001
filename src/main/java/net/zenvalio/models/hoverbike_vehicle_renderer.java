/*
 * Links the hoverbike entity to its model and texture. The constructor builds a hoverbike model
 * from the layer at hoverbike.LAYER_LOCATION with a 0.25 shadow radius, and m_5478_ returns the
 * fixed path textures/entity/hover_bike.png for every entity.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.Hoverbike;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class hoverbike_vehicle_renderer extends MobRenderer<Hoverbike, hoverbike> {
	public hoverbike_vehicle_renderer(EntityRendererProvider.Context context) {
		super(context, new hoverbike(context.m_174023_(hoverbike.LAYER_LOCATION)), 0.25f);
	}

	@Override
	public ResourceLocation m_5478_(Hoverbike entity) {
		return new ResourceLocation("zenvalio", "textures/entity/hover_bike.png");
	}
}
