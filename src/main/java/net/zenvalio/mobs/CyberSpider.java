/*
 * Registers a spider-based monster type with its own id and size, and through init hands it the
 * spider's attribute set. No method is overridden, so every behaviour comes from Spider.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;

/**
 * A robot crawler, built on the spider.
 */
public class CyberSpider extends Spider {
    /**
     * Hitbox 1.4 wide and 0.9 high, low and broad like the spider's; client tracking range 64.
     */
    public static RegistrySupplier<EntityType<CyberSpider>> THIS_ENTITY_TYPE = AgapeSpaceMod.ENTITIES.register("cyber_spider", () ->
            EntityType.Builder.m_20704_(CyberSpider::new, MobCategory.MONSTER)
                    .m_20699_(1.4f, 0.9f)
                    .m_20702_(64)
                    .m_20712_("zenvalio:cyber_spider"));

    public CyberSpider(EntityType<? extends Spider> entityType, Level level) {
        super(entityType, level);
    }

    public static void init() {
        // The method reference delays the registry lookup until the attributes are actually built.
        EntityAttributeRegistry.register(THIS_ENTITY_TYPE::get, Spider::m_33815_);
    }
}
