/*
 * A RocketShip variant whose constructor, after RocketShip's, sets BOOSTER_MAX to 0 and
 * LIQUID_FUEL_MAX to 999.
 */
package net.zenvalio.vehicles;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class RocketShipV3 extends RocketShip {
    public RocketShipV3(EntityType<? extends Mob> entityType, Level world) {
        super(entityType, world);
        BOOSTER_MAX = 0;
        LIQUID_FUEL_MAX = 999;
    }
}
