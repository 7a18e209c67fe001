/*
 * Defines a small pathfinding monster registered as space_mite with a 1 by 0.5 builder size, which
 * fights in melee and targets whatever hurts it. init must run to attach the createAttributes set
 * to the registered type. canSpawn gates spawns with a one-in-fifty roll before the Monster spawn
 * check.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Random;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpaceMite extends PathfinderMob {

    /**
     * The builder lambda runs when the mod's ENTITIES registry resolves it, using the id
     * zenvalio:space_mite.
     */
    public static RegistrySupplier<EntityType<SpaceMite>> SPACE_MITE =AgapeSpaceMod.ENTITIES.register("space_mite", () ->
            EntityType.Builder.m_20704_(SpaceMite::new, MobCategory.MONSTER)
                    .m_20699_(1f, 0.5f)
                    .m_20717_(1)
                    .m_20702_(64)
                    .m_20712_("zenvalio:space_mite"));

    public SpaceMite(EntityType<SpaceMite> entityType, Level level) {
        super(entityType, level);

    }
    public static void init() {
        EntityAttributeRegistry.register(() -> SPACE_MITE.get(),  () -> SpaceMite.createAttributes() );
    }
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The melee goal sits at priority 4 with speed 0.5; the hurt-by target goal sits at
        // priority 1 in the target selector.
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.5, false));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]).m_26044_(new Class[0]));
    }

    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 8.0)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 2.0);
    }

    /**
     * Only 1 call in 50 passes the roll, when nextInt(50) returns 0; the rest return false before
     * any level check. After the roll, the SPAWNER spawn type passes even when the Monster check
     * fails.
     */
    public static <T extends Mob> boolean canSpawn(EntityType<T> entityType, ServerLevelAccessor serverLevelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos, Random random) {
        if ( random.nextInt(50) != 0 )
            return false;
        blockPos.m_7495_();
        return Monster.m_33008_(serverLevelAccessor, blockPos, random) || mobSpawnType == MobSpawnType.SPAWNER;

    }
}
