/*
 * Links the rocket ship entity to a rocket_vehicle model built from rocket_vehicle.LAYER_LOCATION
 * with a 0.25 shadow radius. It picks the texture from the local calendar each time m_5478_ is
 * called.
 */
package net.zenvalio.models;

import java.util.Calendar;

import net.zenvalio.vehicles.RocketShip;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class rocket_vehicle_renderer extends MobRenderer<RocketShip, rocket_vehicle> {
	public rocket_vehicle_renderer(EntityRendererProvider.Context context) {
		super(context, new rocket_vehicle(context.m_174023_(rocket_vehicle.LAYER_LOCATION)), 0.25f);
	}

	@Override
	public ResourceLocation m_5478_(RocketShip entity) {
		// Calendar.MONTH counts from zero, so 11 is the year's last month. From day 11 of that
		// month onward the rocket_vehicle_christmas texture is returned, and otherwise the plain
		// one; for example, month 11 with day 10 gives the plain texture and day 11 gives the
		// other.
		int m = Calendar.getInstance().get(Calendar.MONTH);
		int d = Calendar.getInstance().get(Calendar.DATE);
		if (m == 11 && d >= 11)
			return new ResourceLocation("zenvalio", "textures/entity/rocket_vehicle_christmas.png");
		else
			return new ResourceLocation("zenvalio", "textures/entity/rocket_vehicle.png");
	}
}
