/*
 * Defines a slime variant registered as titan_slime whose spawn size is forced to 1, or one time
 * in ten to 2. canSpawn rejects peaceful difficulty and any level that is not a WorldGenLevel,
 * then applies a one-in-forty roll before the inherited m_21400_ check. init must run to give the
 * type the createAttributes set.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Random;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.WorldGenLevel;

import org.jetbrains.annotations.Nullable;

public class TitanSlime extends Slime  {
    public static RegistrySupplier<EntityType<TitanSlime>> TITAN_SLIME = AgapeSpaceMod.ENTITIES.register("titan_slime", () ->
            EntityType.Builder.m_20704_(TitanSlime::new, MobCategory.MONSTER)
                    .m_20699_(1f, 1f)
                    .m_20717_(1)
                    .m_20702_(64)
                    .m_20712_("zenvalio:titan_slime"));

    public TitanSlime(EntityType<? extends Slime> entityType, Level level) {
        super(entityType, level);

    }
    public static void init() {
        EntityAttributeRegistry.register(TITAN_SLIME::get,  TitanSlime::createAttributes );
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 8.0)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22281_, 2.0);
    }

    @Override
    public void m_146924_(boolean bl) {
        super.m_146924_(false);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnReason, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag entityNbt) {
        int i = 0;

        // nextInt(10) > 8 holds only for 9, so i becomes 1 with probability 1 in 10.
        if ( this.f_19796_.nextInt(10) > 8 ) ++i;

        // j is 1 << i, so 1 usually and 2 in the 10% case. It is set after super, which picks its own size.
        int j = 1 << i;
        // The super result is returned unchanged; only the size is replaced after it.
        SpawnGroupData data = super.m_6518_(world, difficulty, spawnReason, spawnGroupData, entityNbt);
        this.m_7839_(j, true);
        return data;
    }


    /**
     * Off peaceful, only WorldGenLevel accessors can pass. There, nextInt(40) must return 0 to
     * reach m_21400_, and any other value returns false. On peaceful the method returns false.
     */
    public static boolean canSpawn(EntityType<TitanSlime> entityType, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos, Random random) {
        if ( levelAccessor.m_46791_() != Difficulty.PEACEFUL ) {
            if ( !(levelAccessor instanceof WorldGenLevel) ) return false;


                if ( random.nextInt(40) != 0 )
                    return false;
                return m_21400_(entityType, levelAccessor, mobSpawnType, blockPos, random);

        }
        return false;
    }

}
