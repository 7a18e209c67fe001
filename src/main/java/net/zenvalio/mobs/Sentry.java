/*
 * Registers a shulker-based monster type with its own id, and through init gives it the shulker's
 * attribute set. Nothing is overridden, so it keeps the shulker's shell, peeking and projectile
 * attack.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.level.Level;

/**
 * A stationary guard turret, built on the shulker.
 */
public class Sentry extends Shulker {
    /**
     * A 1 by 1 hitbox, one full block like the shulker; client tracking range 64.
     */
    public static RegistrySupplier<EntityType<Sentry>> THIS_ENTITY_TYPE = AgapeSpaceMod.ENTITIES.register("sentry", () ->
            EntityType.Builder.m_20704_(Sentry::new, MobCategory.MONSTER)
                    .m_20699_(1f, 1f)
                    .m_20702_(64)
                    .m_20712_("zenvalio:sentry"));

    public Sentry(EntityType<? extends Shulker> entityType, Level level) {
        super(entityType, level);
    }

    public static void init() {
        // The supplier reference delays looking up the type until the attributes are built.
        EntityAttributeRegistry.register(THIS_ENTITY_TYPE::get, Shulker::m_33477_);
    }
}
