/*
 * Makes a tougher space pirate that, once damaged, plays a timed sound sequence and then summons
 * ordinary pirates nearby. Any call to m_6469_ sets angry. From then on m_8119_ advances timer
 * each tick and calls summon_help at ticks 50, 70 (twice) and 90. Each summon picks a random
 * column 10 blocks above, drops to the first block that is not Blocks.f_50016_, places an armed
 * pirate on it and draws particles toward it.
 */
package net.zenvalio.mobs;

import net.zenvalio.items.LaserPistol;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PillagerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SpacePirateCommander extends SpacePirate {
    public SpacePirateCommander(EntityType<? extends Pillager> entityType, Level level) {
        super( entityType, level);
    }

    @Override
    public void m_8119_() {
        // timer is never reset and angry stays true, so the steps below run once per commander,
        // and nothing more happens after tick 90.
        if ( angry ) {
            timer++;
            // Six sounds play in two bursts of three pitches at ticks 20–24 and 30–34, followed by
            // one, two and one summons.
            switch ( timer ) {
                case 20:
                    m_5496_(SoundEvents.f_12170_, 1.0F, .35F);
                    break;
                case 22:
                    m_5496_(SoundEvents.f_12170_, 1.0F, .2f);
                    break;
                case 24:
                    m_5496_(SoundEvents.f_12170_, 1.0F, .45f);
                    break;
                case 30:
                    m_5496_(SoundEvents.f_12170_, 1.0F, .35F);
                    break;
                case 32:
                    m_5496_(SoundEvents.f_12170_, 1.0F, .2f);
                    break;
                case 34:
                    m_5496_(SoundEvents.f_12170_, 1.0F, .45f);
                    break;
                case 50:
                     summon_help();
                     break;
                case 70:
                    summon_help();
                    summon_help();
                    break;
                case 90:
                    summon_help();
                    break;
                default:
                    break;
            }

        }
        // The inherited tick runs after the sequence step on every tick, whether angry or not.
        super.m_8119_();
    }

    boolean angry = false;
    int timer = 0;
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // angry is set before the super call, so even damage that super rejects starts the
        // sequence.
        angry = true;
        return super.m_6469_(source, amount);
    }

    /**
     * A charge is spent only after a pirate is actually placed; at zero, summon_help returns at
     * once.
     */
    int SummonChargesLeft = 8;
    void summon_help() {
        int dx;
        int dy;
        int dz;
        int px;
        int py;
        int pz;
        if (SummonChargesLeft <= 0)  return;

        // Offsets fall in [-20, 19] on x and z. For example, nextInt results of 5 and 33 give dx
        // -15 and dz 13; the start is always 10 blocks above the commander.
        dx = f_19853_.f_46441_.nextInt(40) - 20;
        dy =  10;
        dz = f_19853_.f_46441_.nextInt(40) - 20;

        px = (int)m_20185_() + dx;
        py = (int)m_20186_() + dy;
        pz = (int)m_20189_() + dz;

        // The start block must itself be f_50016_; otherwise this attempt ends without spending a
        // charge.
        if ( f_19853_.m_8055_(new BlockPos(px, py, pz)).m_60734_() != Blocks.f_50016_ ) return;
        // find ground
        MYLOOP: for ( int tries = 40; tries > 0 ; ) {
            if ( py <= 1 )
                break MYLOOP;
            tries--; py--;
            BlockState b = f_19853_.m_8055_(new BlockPos(px, py, pz));
            if ( b.m_60734_() == Blocks.f_50016_ )
                continue MYLOOP;

            Entity spawning = SPACE_PIRATE.get().m_20615_(f_19853_);
            spawning.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(LaserPistol.LASER_PISTOL.get()));
            spawning.m_19890_((double) px + 0.5, (double) py+1, (double) pz + 0.5, 0.0F, 0.0f);
            f_19853_.m_7967_(spawning);
            m_5496_(SoundEvents.f_12418_, 1.0F, .5F);

            // The vector from the spawn spot to the commander is normalised and negated, so it
            // points from the commander toward the new pirate. Particles are scattered along its
            // first block of length and use it as their velocity.
            Vec3 drawLine = this.m_20182_().m_82546_(new Vec3((double)px, py+1, (double)pz));
            drawLine = drawLine.m_82541_().m_82490_(-1.0);
            for ( int j = 0; j < 8; ++j ) {
                double fraction = f_19853_.f_46441_.nextDouble();
                f_19853_.m_6493_(ParticleTypes.f_123760_, true, this.m_20185_() + drawLine.m_7096_() * fraction, (this.m_20186_() + 1) + drawLine.m_7098_() * fraction, this.m_20189_() + drawLine.m_7094_() * fraction, drawLine.m_7096_(), drawLine.m_7098_(), drawLine.m_7094_());
            }
            --SummonChargesLeft;
            tries = 0;
        }
    }

    static public class SpacePirateCommanderRenderer extends PillagerRenderer {
        public SpacePirateCommanderRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/entity/space_pirate_commander.png");

        @Override
        public ResourceLocation m_5478_(Pillager pillagerEntity) {
            return TEXTURE;
        }
    }
}
