/*
 * Defines a Pillager-based enemy armed with a laser pistol, together with the registrations for it
 * and its commander subtype, and renderers that supply their own textures. init links each type to
 * its attribute builder. The added LaserPistolAttackGoal calls back into m_6504_, which fires an
 * instant beam up to 1000 blocks from the eyes. The beam damages the first matching entity on the
 * ray, or else shows particles where a 100-block trace meets a block.
 */
package net.zenvalio.mobs;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.items.LaserPistol;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PillagerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SpacePirate extends net.minecraft.world.entity.monster.Pillager {
    public SpacePirate(EntityType<? extends Pillager> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Both entries use the same builder settings and differ only in constructor and id. The
     * commander is registered here so that SpacePirate.init can attach attributes to both.
     */
    public static RegistrySupplier<EntityType<SpacePirate>> SPACE_PIRATE = AgapeSpaceMod.ENTITIES.register("space_pirate", () ->
            EntityType.Builder.m_20704_(SpacePirate::new, MobCategory.MONSTER)
                    .m_20699_(1, 1.75f)
                    .m_20717_(1)
                    .m_20702_(64)
                    .m_20712_("zenvalio:space_pirate"));
    public static RegistrySupplier<EntityType<SpacePirateCommander>> SPACE_PIRATE_COMMANDER = AgapeSpaceMod.ENTITIES.register("space_pirate_commander", () ->
            EntityType.Builder.m_20704_(SpacePirateCommander::new, MobCategory.MONSTER)
                    .m_20699_(1, 1.75f)
                    .m_20717_(1)
                    .m_20702_(64)
                    .m_20712_("zenvalio:space_pirate_commander"));

    public static void init() {
        EntityAttributeRegistry.register(SPACE_PIRATE::get, SpacePirate::attrib);
        EntityAttributeRegistry.register(SPACE_PIRATE_COMMANDER::get, SpacePirate::attrib_commander);
    }

    /**
     * Compared with the mite, the first value is 16 instead of 8, and f_22284_ is added at 4.
     */
    public static AttributeSupplier.Builder attrib() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 16.0 )
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22284_, 4.0f)
                .m_22268_(Attributes.f_22281_, 2.0);
    }
    /**
     * Commander values are 32, 3.0 and 0.35 where the plain pirate has 16, 2.0 and 0.25.
     */
    public static AttributeSupplier.Builder attrib_commander() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 32.0 )
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22284_, 4.0f)
        ;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Added at priority 3 after the inherited goals. Range 8 becomes a squared range of 64,
        // and each shot is followed by 5 ticks of cooldown before the next 20-tick charge.
        this.f_21345_.m_25352_(3, new LaserPistolAttackGoal<>(this, 1.0D, 5, 8.0F));
    }

    @Override
    public boolean m_6785_(double distanceSquared) {
        return false;
    }

    @Override
    public void m_6504_(LivingEntity target, float pullProgress) {
        Vec3 lookVec = this.m_20252_(1.0f);
        Vec3 eyePos = this.m_20299_(0.0f);
        // The search box is the own bounding box stretched 1000 along the view vector and grown by
        // 1, so candidate entities along the whole ray are collected. The ray runs from eyePos to
        // eyePos + lookVec * 1000.
        AABB box = this.m_142469_().m_82369_( lookVec.m_82490_(1000)).m_82377_(1,1,1) ;
        // Its square, 1,000,000, bounds the squared distance in the entity search below.
        final double range = 1000.0;
        // The filter keeps only entities with m_5833_ false and m_6087_ true; the result is null
        // when none lies along the ray.
        EntityHitResult hit = ProjectileUtil.m_37287_(this,eyePos, eyePos.m_82549_(lookVec.m_82490_(range)), box, (f)->{ return !f.m_5833_() && f.m_6087_(); }, range * range );
        // f is fixed at 1, so the pitch is 1/(r*0.4+1.2)+0.5 for random r in [0,1). For example,
        // r=0 gives about 1.333 and r near 1 gives about 1.125.
        float f = 1;
        {
            // Plays at the shooter's position on every shot, before the hit is known.
            f_19853_.m_6263_((Player)null, m_20185_(), m_20186_(), m_20189_(), AgapeSpaceMod.SOUND_EVENT_BEAM, SoundSource.NEUTRAL, 1.0f, 1.0F / (f_19796_.nextFloat() * 0.4F + 1.2F) + f * 0.5F);
        }
        if ( hit != null ) {
            Entity hitEntity = hit.m_82443_();
            Vec3 hitPos = hit.m_82450_();
            // Damage is a flat 6 because pullProgress is never read in this method.
            float damage = 6;
            hitEntity.m_6469_(DamageSource.f_19318_,  damage);
            {
                f_19853_.m_6263_((Player)null, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, AgapeSpaceMod.SOUND_EVENT_BEAM, SoundSource.NEUTRAL, 1.0f, 1.0F / (f_19796_.nextFloat() * 0.4F + 1.2F) + f * 0.5F);
            }
            LaserPistol.beam_hit_particles(hitPos, f_19853_, f_19796_);
        } else {
            // When no entity is hit, a separate 100-block trace decides where particles appear.
            // Only a BLOCK result shows them; any other result shows nothing.
            HitResult blockHit = this.m_19907_(100.0, 0.0F, false);
            switch (blockHit.m_6662_()) {
                case BLOCK:
                    Vec3 loc = blockHit.m_82450_();
                    LaserPistol.beam_hit_particles(loc,  f_19853_, f_19796_);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void m_6850_(DifficultyInstance difficultyInstance) {
        // Ignores the difficulty and puts a new laser pistol in the main hand, which is the item
        // the attack goal looks for.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(LaserPistol.LASER_PISTOL.get()));
    }

    static public class SpacePirateRenderer extends PillagerRenderer {
        public SpacePirateRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/entity/space_pirate.png");

        @Override
        public ResourceLocation m_5478_(Pillager pillagerEntity) {
            return TEXTURE;
        }
    }
}
