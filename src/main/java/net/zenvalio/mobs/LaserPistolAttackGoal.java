/*
 * Drives a mob that holds the laser pistol through a ranged fight against the entity from m_5448_,
 * and claims the MOVE and LOOK flags. Each tick it measures how long the target has been seen or
 * unseen. The mob walks toward the target until it is in range and has been seen for 20 ticks. It
 * then strafes sideways and forward or backward, keeping the squared distance between a quarter
 * and three quarters of the squared range. Charging starts when the cooldown runs out; after 20
 * ticks of use the shot goes through m_6504_ and the cooldown is reset to attackInterval.
 */
package net.zenvalio.mobs;

import java.util.EnumSet;

import net.zenvalio.items.LaserPistol;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ProjectileUtil;

// Basically Same as BowAttackGoal
public class LaserPistolAttackGoal<T extends Mob & RangedAttackMob> extends Goal {
    private final T actor;
    private final double speed;
    private int attackInterval;
    private final float squaredRange;
    /**
     * Starting at -1 lets the first decrement in the tick land at or below zero, so charging can
     * begin at once.
     */
    private int cooldown = -1;
    /**
     * Positive while the target is seen and negative while it is unseen. It drops to zero whenever
     * visibility changes, so it counts only the current streak.
     */
    private int targetSeeingTicker;
    private boolean movingToLeft;
    private boolean backward;
    /**
     * Stays at -1 while approaching. It counts up while the mob holds position in range and falls
     * back to 0 every 20 ticks, when the strafe directions may flip.
     */
    private int combatTicks = -1;

    public LaserPistolAttackGoal(T actor, double speed, int attackInterval, float range) {
        this.actor = actor;
        this.speed = speed;
        this.attackInterval = attackInterval;
        // Range is stored squared so it can be compared directly with the squared distance in
        // the tick; a range of 8 gives 64.
        this.squaredRange = range * range;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public void setAttackInterval(int attackInterval) {
        this.attackInterval = attackInterval;
    }

    public boolean m_8036_() {
        return this.actor.m_5448_() == null ? false : this.isHoldingLaser();
    }

    protected boolean isHoldingLaser() {
        return this.actor.m_21055_(LaserPistol.LASER_PISTOL.get());
    }

    /**
     * Keeps running while the start condition holds or while m_26571_ on the navigation returns
     * false, but stops as soon as the pistol is no longer held.
     */
    public boolean m_8045_() {
        return (this.m_8036_() || !this.actor.m_21573_().m_26571_()) && this.isHoldingLaser();
    }

    public void m_8056_() {
        super.m_8056_();
        this.actor.m_21561_(true);
    }

    /**
     * Resets the sighting streak and sets cooldown back to -1, so a later start can charge
     * immediately.
     */
    public void m_8041_() {
        super.m_8041_();
        this.actor.m_21561_(false);
        this.targetSeeingTicker = 0;
        this.cooldown = -1;
        this.actor.m_21253_();
    }

    public void m_8037_() {
        LivingEntity livingEntity = this.actor.m_5448_();
        if (livingEntity != null) {

            double distanceSq = this.actor.m_20275_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_());
            boolean canSee = this.actor.m_21574_().m_148306_(livingEntity);
            boolean sawTarget = this.targetSeeingTicker > 0;
            if (canSee != sawTarget) {
                this.targetSeeingTicker = 0;
            }

            if (canSee) {
                ++this.targetSeeingTicker;
            } else {
                --this.targetSeeingTicker;
            }

            // With range 8, a target at distance 7 (49 ≤ 64) that has been seen for 20 ticks stops
            // the mob and starts the combat count. Otherwise the mob keeps pathing toward the
            // target and combatTicks returns to -1.
            if (distanceSq <= (double)this.squaredRange && this.targetSeeingTicker >= 20) {
                this.actor.m_21573_().m_26573_();
                ++this.combatTicks;
            } else {
                this.actor.m_21573_().m_5624_(livingEntity, this.speed);
                this.combatTicks = -1;
            }

            // Every 20 ticks in range, each strafe direction flips with a 30% chance,
            // independently of the other.
            if (this.combatTicks >= 20) {
                if ((double)this.actor.m_21187_().nextFloat() < 0.3) {
                    this.movingToLeft = !this.movingToLeft;
                }

                if ((double)this.actor.m_21187_().nextFloat() < 0.3) {
                    this.backward = !this.backward;
                }

                this.combatTicks = 0;
            }

            if (this.combatTicks > -1) {
                // With range 8, a squared distance above 48 (about 6.9 blocks) strafes forward and
                // one below 16 (4 blocks) backs away. In between, the previous choice is kept.
                if (distanceSq > (double)(this.squaredRange * 0.75F)) {
                    this.backward = false;
                } else if (distanceSq < (double)(this.squaredRange * 0.25F)) {
                    this.backward = true;
                }

                this.actor.m_21566_().m_24988_(this.backward ? -0.5F : 0.5F, this.movingToLeft ? 0.5F : -0.5F);
                this.actor.m_21391_(livingEntity, 30.0F, 30.0F);
            } else {
                this.actor.m_21563_().m_24960_(livingEntity, 30.0F, 30.0F);
            }

            if (this.actor.m_6117_()) {
                // Charging is abandoned once the target has been out of sight for more than 60
                // ticks.
                if (!canSee && this.targetSeeingTicker < -60) {
                    this.actor.m_21253_();
                } else if (canSee) {
                    int useTicks = this.actor.m_21252_();
                    // Fires only after 20 ticks of use, passing LaserPistol.getPullProgress of the
                    // use time.
                    if (useTicks >= 20) {
                        this.actor.m_21253_();
                        // shoot and cool down
                        this.actor.m_6504_(livingEntity, LaserPistol.getPullProgress(useTicks));
                        this.cooldown = this.attackInterval;
                    }
                }

            } else if (--this.cooldown <= 0 && this.targetSeeingTicker >= -60) {
                // start charging the pistol in the hand holding it
                this.actor.m_6672_(ProjectileUtil.m_37297_(this.actor, LaserPistol.LASER_PISTOL.get()));
            }

        }
    }
}
