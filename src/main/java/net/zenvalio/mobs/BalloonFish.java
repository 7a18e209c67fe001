/*
 * Registers a ghast-based monster type in the mod's entity register and, through init, gives it
 * the ghast's base attribute set. It adds no behaviour of its own, so it flies and attacks exactly
 * as its superclass does.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.level.Level;

/**
 * A floating gas-bag of Venus' clouds, built on the ghast; the portal beamer spawns it there.
 */
public class BalloonFish extends Ghast {
    /**
     * The builder runs lazily when the register fires; it gives a hitbox 2 wide and 2 high, a
     * client tracking range of 64 and the id zenvalio:balloon_fish.
     */
    public static RegistrySupplier<EntityType<BalloonFish>> THIS_ENTITY_TYPE = AgapeSpaceMod.ENTITIES.register("balloon_fish", () ->
            EntityType.Builder.m_20704_(BalloonFish::new, MobCategory.MONSTER)
                    .m_20699_(2f, 2f)
                    .m_20702_(64)
                    .m_20712_("zenvalio:balloon_fish"));

    public BalloonFish(EntityType<? extends Ghast> entityType, Level level) {
        super(entityType, level);
    }

    public static void init() {
        // THIS_ENTITY_TYPE::get defers reading the registered type until the attribute registry
        // calls it.
        EntityAttributeRegistry.register(THIS_ENTITY_TYPE::get, Ghast::m_32752_);
    }
}
