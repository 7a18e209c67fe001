/*
 * A RocketShip variant whose constructor sets GUIDANCE_TARGET to "STARSHIP" after RocketShip's own
 * constructor runs.
 */
package net.zenvalio.vehicles;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class RocketShipCargo extends RocketShip {
    protected RocketShipCargo(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
        GUIDANCE_TARGET = "STARSHIP";
    }
}
