/*
 * Links the submarine entity to its model and texture. The constructor builds a submarine model
 * from the layer at submarine.LAYER_LOCATION with a 0.25 shadow radius, and m_5478_ returns one
 * fixed texture path for every entity.
 */
package net.zenvalio.models;

import net.zenvalio.vehicles.Submarine;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class submarine_vehicle_renderer extends MobRenderer<Submarine, submarine> {
	public submarine_vehicle_renderer(EntityRendererProvider.Context context) {
		super(context, new submarine(context.m_174023_(submarine.LAYER_LOCATION)), 0.25f);
	}

	@Override
	public ResourceLocation m_5478_(Submarine entity) {
		return new ResourceLocation("zenvalio", "textures/entity/submarine.png");
	}
}
