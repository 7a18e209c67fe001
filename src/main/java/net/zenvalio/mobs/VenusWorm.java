/*
 * Registers a silverfish-based monster type with its own id and hitbox, and through init gives it
 * the silverfish's attribute set. No method is overridden, so hiding in blocks and calling others
 * out comes unchanged from Silverfish.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.level.Level;

/**
 * A burrowing worm of Venus, built on the silverfish.
 */
public class VenusWorm extends Silverfish {
    /**
     * Hitbox 0.4 wide and 0.3 high; client tracking range 64.
     */
    public static RegistrySupplier<EntityType<VenusWorm>> THIS_ENTITY_TYPE = AgapeSpaceMod.ENTITIES.register("venus_worm", () ->
            EntityType.Builder.m_20704_(VenusWorm::new, MobCategory.MONSTER)
                    .m_20699_(0.4f, 0.3f)
                    .m_20702_(64)
                    .m_20712_("zenvalio:venus_worm"));

    public VenusWorm(EntityType<? extends Silverfish> entityType, Level level) {
        super(entityType, level);
    }

    public static void init() {
        // THIS_ENTITY_TYPE::get is read only when the attribute registry calls it.
        EntityAttributeRegistry.register(THIS_ENTITY_TYPE::get, Silverfish::m_33551_);
    }
}
