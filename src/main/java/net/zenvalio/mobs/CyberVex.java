/*
 * Registers a vex-based monster type with its own id and hitbox, and through init gives it the
 * vex's attribute set. Nothing is overridden, so it moves and attacks exactly as a vex.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.level.Level;

/**
 * A flying robot drone, built on the vex.
 */
public class CyberVex extends Vex {
    /**
     * Hitbox 0.4 wide and 0.8 high; client tracking range 64.
     */
    public static RegistrySupplier<EntityType<CyberVex>> THIS_ENTITY_TYPE = AgapeSpaceMod.ENTITIES.register("cyber_vex", () ->
            EntityType.Builder.m_20704_(CyberVex::new, MobCategory.MONSTER)
                    .m_20699_(0.4f, 0.8f)
                    .m_20702_(64)
                    .m_20712_("zenvalio:cyber_vex"));

    public CyberVex(EntityType<? extends Vex> entityType, Level level) {
        super(entityType, level);
    }

    public static void init() {
        // THIS_ENTITY_TYPE::get is read only when the attribute registry asks, after the type is
        // registered.
        EntityAttributeRegistry.register(THIS_ENTITY_TYPE::get, Vex::m_34040_);
    }
}
