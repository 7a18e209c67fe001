/*
 * Registers a cod-based water-ambient type, gives it the common fish attribute set through init,
 * and overrides the bucket stack so catching it yields the mod's own bucket item. Swimming,
 * schooling and flopping on land come unchanged from Cod.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A cod-like fish of Europa's ocean; caught in a bucket it becomes europa_fish_a_bucket.
 */
public class EuropaFishA extends Cod {
    /**
     * WATER_AMBIENT puts it under the ambient water mob spawn cap rather than the monster one;
     * hitbox 0.5 wide and 0.3 high.
     */
    public static RegistrySupplier<EntityType<EuropaFishA>> EUROPA_FISH_A = AgapeSpaceMod.ENTITIES.register("europa_fish_a", () ->
            EntityType.Builder.m_20704_(EuropaFishA::new, MobCategory.WATER_AMBIENT)
                    .m_20699_(0.5f, 0.3f)
                    .m_20702_(64)
                    .m_20712_("zenvalio:europa_fish_a"));

    public EuropaFishA(EntityType<? extends Cod> entityType, Level level) {
        super(entityType, level);
    }

    public static void init() {
        // AbstractFish supplies the shared fish attributes, which Cod uses too.
        EntityAttributeRegistry.register(EUROPA_FISH_A::get, AbstractFish::m_27495_);
    }

    @Override
    public ItemStack m_28282_() {
        return new ItemStack(AgapeSpaceMod.EUROPA_FISH_A_BUCKET.get());
    }
}
