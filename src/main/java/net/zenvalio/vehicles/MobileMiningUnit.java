/*
 * Defines a rideable mining vehicle registered as entity "mmu" with a spawner item "mmu_box".
 * While it has a rider, each m_8119_ call burns fuel, steers from the rider's heading and the key
 * flags set by the "mmu_input_packet" receiver, then breaks up to nine blocks in a three-by-three
 * face ahead of the rider's m_6374_ direction. Fuel, upgrades and key flags live in SpaceVehicle,
 * and init must run once to register attributes and the control receiver. SpaceVehicle's m_8119_
 * runs at the end of every path, which syncs fuel and applies the slot 0 item.
 */
package net.zenvalio.vehicles;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.LinkedList;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.TechConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class MobileMiningUnit extends SpaceVehicle {
    public static RegistrySupplier<EntityType<MobileMiningUnit>> MMU =
            AgapeSpaceMod.ENTITIES.register("mmu", () ->
                    EntityType.Builder.m_20704_(MobileMiningUnit::new, MobCategory.MISC)
                    .m_20699_(2.0f, 2.0f)
                    .m_20717_(1)
                    .m_20702_(64)
                    .m_20712_("zenvalio:mmu"));

    /**
     * Spawner item "mmu_box", tied to the "mmu" entity name registered in MMU.
     */
    public static RegistrySupplier<Item> MMU_BOX = AgapeSpaceMod.CreateEntitySpawnerItem("mmu_box","mmu");
    protected MobileMiningUnit(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
    }
    public static void init()
    {
        // Adds 50 for f_22276_ and 0.25 for f_22279_ on top of Mob.m_21552_(); the method
        // reference defers MMU.get() until the registry asks for it.
        EntityAttributeRegistry.register(MobileMiningUnit.MMU::get, () -> Mob.m_21552_().m_22268_(Attributes.f_22276_, 50).m_22268_(Attributes.f_22279_, 0.25));
        // Each subclass registers its own packet name, but the shared receiver sets flags on
        // whatever SpaceVehicle the sender rides.
        registerControls("mmu_input_packet");
    }
    @Override
    public void m_8119_() {
        if(this.m_20160_()) {
            if(FuelTicks > 0)
            {
                FuelTicks--;
            }
            // A fuel unit is taken only once FuelTicks reaches zero, and FuelTicks is then
            // refilled from the config, times 1.5 with upgrade bit 5. The int cast truncates, so a
            // config of 3 with the upgrade gives 4, not 4.5. With FuelRemaining also at zero,
            // FuelTicks stays at zero and the branch below exits.
            if(FuelTicks < 1 && FuelRemaining > 0)
            {
                FuelRemaining--;
                FuelTicks = (int) (TechConfig.miningunit_fuel_per_liquid * (this.HasUpgrade(5) ? 1.5f : 1.0f));
            }

            // With no fuel, both movement and mining are skipped and gravity returns. super still
            // runs, and the return keeps it from running twice.
            if(FuelTicks < 1)
            {
                this.m_20242_(false);
                super.m_8119_();
                return;
            }

            // get(0) is only reached after m_20160_ was checked above; the first passenger drives.
            Entity pass = this.m_20197_().get(0);
            // Both the rider's and the unit's f_19789_ are reset on every fueled call.
            pass.f_19789_ = 0.0f;
            this.f_19789_ = 0.0f;
            Vec3 rot = pass.m_20154_();


            // Only the first argument follows the rider, offset by -90; the unit keeps its own
            // m_146909_ value.
            this.m_19915_(pass.m_146908_()-90, this.m_146909_());
            double hFactor = 0;
            // Forward gives a factor of 0.75; without it no horizontal push is added below.
            if (pressingForward) {
                hFactor = 0.75f;
            }
            Vec3 v = this.m_20184_();
            // Boost needs both the jump flag and a remaining boost_ticks. Each boosted call spends
            // one, which starts at 100, and with none left jump falls back to mode 0.
            int jumpMode = (pressingJump ? 1 : 0);
            if (jumpMode > 0)
                if(this.boost_ticks<1)
                    jumpMode=0;
                else
                    this.boost_ticks -=1;

            for (int y = 1; y < 3 && jumpMode<1; y++) {
                for (int x = -1; x < 2 && jumpMode<1; x++) {
                    for (int z = -1; z < 2 && jumpMode<1; z++) {


                        BlockState bunder = this.f_19853_.m_8055_(this.m_142538_().m_142082_(x,-y, z));
                        if(!bunder.m_60795_() && false)
                        {
                        }
                    }
                }
            }
            switch(jumpMode)
            {
                case 0:
                    // Without boost, vertical speed drops by 0.2 per call until it reaches -0.5,
                    // then is held there. From -0.4 it goes to -0.6 once, and the next call sets
                    // it back to -0.5.
                    if (v.f_82480_ > -0.5)
                        this.m_20256_(this.m_20184_().m_82520_(0, -0.2, 0));
                    else
                        this.m_20334_(v.f_82479_, -0.5, v.f_82481_);
                    break;
                // Boosting sets m_20242_ and adds only 0.005 upward per call. Case 0 does not
                // clear the flag; running out of fuel or being unridden does.
                case 1:
                    if (pressingJump) {
                        this.m_20242_(true);
                        this.m_20256_(this.m_20184_().m_82520_(0, 0.005, 0));
                    }
                    break;
            }
            // Push follows the rider's look vector, horizontal parts only: 0.03 times 0.75 is
            // 0.0225, so looking straight along x adds 0.0225 to x speed.
            double mag = 0.03;
            this.m_6853_(false);
            this.m_20256_(this.m_20184_().m_82520_(rot.f_82479_ * mag * hFactor, 0, rot.f_82481_ * mag * hFactor));
            // Flags are cleared after use, so a key acts for one call per control packet received.
            if (pressingJump)
                pressingJump = false;
            if (pressingForward)
            pressingForward = false;
            // Post-increment means the check passes when the old value is 13, so the sound plays
            // every fourteenth call, at pitch 0.75 plus up to 0.25 random.
            if(soundtick++>12){
                soundtick=0;
                float rd = ((float) f_19853_.f_46441_.nextDouble() * 0.25f);
                float accf = 1;
                if(hFactor>1.5)
                    accf=1.5f;
                f_19853_.m_6269_(null, this,AgapeSpaceMod.SOUND_EVENT_VOOM, SoundSource.NEUTRAL, 1, 0.75f*accf+rd);
            }

            // Blocks in front of the unit, three wide and three high
            BlockPos cp = this.m_142538_();
            LinkedList<BlockPos> breakables = new LinkedList<BlockPos>();
            // Only the four horizontal directions add positions; any other value from m_6374_
            // leaves the list empty and nothing is mined. For SOUTH the nine positions are x-1 to
            // x+1 and y to y+2, at z+1.
            switch(pass.m_6374_()){
                case SOUTH:
                    for(int i = -1; i<2; i++)
                        for(int j = 0; j<3; j++)
                            breakables.add(cp.m_142082_(i,j,1));
                    break;
                case EAST:
                    for(int i = -1; i<2; i++)
                        for(int j = 0; j<3; j++)
                            breakables.add(cp.m_142082_(1,j,i));
                    break;
                case NORTH:
                    for(int i = -1; i<2; i++)
                        for(int j = 0; j<3; j++)
                            breakables.add(cp.m_142082_(i,j,-1));
                    break;
                case WEST:
                    for(int i = -1; i<2; i++)
                        for(int j = 0; j<3; j++)
                            breakables.add(cp.m_142082_(-1,j,i));
                    break;
            }
            for(int b = 0; b<breakables.size(); b++){
                BlockState cBs = this.f_19853_.m_8055_(breakables.get(b));
                // A block is broken only if m_60795_ is false, it is not Blocks.f_50752_ and its
                // m_7325_ is below 4.0; the rider is passed to m_46953_ with true.
                if(!cBs.m_60795_() && cBs.m_60734_()!= Blocks.f_50752_ && cBs.m_60734_().m_7325_()<4.0f)
                    this.f_19853_.m_46953_(breakables.get(b), true, pass);
            }
        } else {
            // With no rider, the m_20242_ flag set by boosting is cleared.
            this.m_20242_(false);
        }
        // Reached from the ridden and unridden paths; the no-fuel branch calls it itself and
        // returns first.
        super.m_8119_();
    }
}
