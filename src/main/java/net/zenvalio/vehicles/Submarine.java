/*
 * Defines a rideable underwater vehicle registered as "submarine" with spawner item
 * "submarine_box". While ridden and fueled, each m_8119_ call tops up the rider's m_20146_ value,
 * sets m_20242_ and, when m_20069_ is true and forward is pressed, pushes along the rider's full
 * look vector, vertical part included. Fuel is counted as in the mining unit but sized by
 * hoverbike_fuel_per_liquid. Outside m_20069_ the flag is cleared at the end of each call that
 * gets that far.
 */
package net.zenvalio.vehicles;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.TechConfig;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Submarine extends SpaceVehicle {
    public static RegistrySupplier<EntityType<Submarine>> SUBMARINE =
            AgapeSpaceMod.ENTITIES.register("submarine", () ->
                    EntityType.Builder.m_20704_(Submarine::new, MobCategory.MISC)
                            .m_20699_(2.0f, 2.0f)
                            .m_20717_(1)
                            .m_20702_(64)
                            .m_20712_("zenvalio:submarine"));
    public static RegistrySupplier<Item> SUBMARINE_BOX = AgapeSpaceMod.CreateEntitySpawnerItem("submarine_box", "submarine");

    protected Submarine(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
    }

    public static void init()
    {
        // Same attribute values as the mining unit, 50 and 0.25.
        EntityAttributeRegistry.register(Submarine.SUBMARINE::get, () -> Mob.m_21552_().m_22268_(Attributes.f_22276_, 50).m_22268_(Attributes.f_22279_, 0.25));
        registerControls("submarine_input_packet");
    }
    @Override
    public boolean m_6146_() {return true;}
    @Override
    public void m_8119_() {
        if(this.m_20160_()) {
            if(FuelTicks > 0)
            {
                FuelTicks--;
            }
            if(FuelTicks < 1 && FuelRemaining > 0)
            {
                FuelRemaining--;
                // One fuel unit lasts the config value in calls, or 1.5 times that with upgrade
                // bit 5, truncated to an int.
                FuelTicks = (int) (TechConfig.hoverbike_fuel_per_liquid * (this.HasUpgrade(5) ? 1.5f : 1.0f));
            }

            if(FuelTicks < 1)
            {
                // This return skips the m_20069_ check at the end, so m_20242_ keeps whatever
                // value it had when fuel ran out.
                super.m_8119_();
                return;
            }

            Entity pass = this.m_20197_().get(0);
            // Refill the passenger's air supply
            if(pass.m_20146_()<300)
            {
                pass.m_20301_(Math.min(300,pass.m_20146_()+5));
            }
            pass.f_19789_ = 0.0f;
            this.f_19789_ = 0.0f;
            Vec3 rot = pass.m_20154_();
            // Out of water the look vector is zeroed, so forward gives no thrust. The m_20069_ check
            // below also skips the push.
            if(!this.m_20069_())
                rot = Vec3.f_82478_;


            this.m_19915_(pass.m_146908_()-90, this.m_146909_());
            double hFactor = 0;
            if (pressingForward) {
                // 0.05 times 2 gives 0.1 per call along each look component, so looking straight
                // down adds -0.1 to vertical speed.
                hFactor = 2f;
            }
            Vec3 v = this.m_20184_();
            int jumpMode = 0;
            switch(jumpMode)
            {
                case 0:
                        // Set on every fueled call; the check before super clears it again when
                        // m_20069_ is false.
                        this.m_20242_(true);
                    break;
                case 1:
                        this.m_20242_(true);
                    this.m_20256_(this.m_20184_().m_82520_(0, 0.02, 0));
                    break;
            }
            double mag = 0.05;
            this.m_6853_(false);
            if (this.m_20069_())
                this.m_20256_(this.m_20184_().m_82520_(rot.f_82479_ * mag * hFactor, rot.f_82480_ * mag * hFactor, rot.f_82481_ * mag * hFactor));
            // Both flags are cleared so each control packet moves the vehicle for one call.
            if (pressingJump)
                pressingJump = false;
            if (pressingForward)
                pressingForward = false;
            // Same fourteen-call cadence as the mining unit, at a fixed pitch of 0.75.
            if(soundtick++>12){
                soundtick=0;
                float rd = ((float) f_19853_.f_46441_.nextDouble() * 0.25f);
                float accf = 1;
                if(hFactor>1.5)
                    accf=1.5f;
                f_19853_.m_6269_(null, this, AgapeSpaceMod.SOUND_EVENT_LOW_VOOM, SoundSource.NEUTRAL, 1, 0.75f);
            }
        }
        // Runs whether or not the vehicle is ridden.
        if(!this.m_20069_())
                this.m_20242_(false);
        super.m_8119_();
    }
}
