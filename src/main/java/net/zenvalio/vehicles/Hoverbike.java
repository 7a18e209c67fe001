/*
 * Defines a hover vehicle that, while ridden and fuelled, floats a short distance above the
 * ground. It moves along the rider's horizontal look direction while forward is pressed. Each tick
 * it burns fuel, scans the blocks below to choose between rising and sinking, applies the forward
 * push and plays a sound. There is no pressure check and no sideways steering, and only the jump
 * and forward flags are cleared.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Hoverbike extends SpaceVehicle  {

	public static RegistrySupplier<EntityType<Hoverbike>> HOVERBIKE = AgapeSpaceMod.ENTITIES.register("hoverbike", () -> EntityType.Builder.m_20704_(Hoverbike::new,MobCategory.MISC).m_20699_(2f, 2f).m_20717_(1).m_20702_(64).m_20712_("zenvalio:hoverbike"));
	public static RegistrySupplier<Item> HOVERBIKE_BOX = AgapeSpaceMod.CreateEntitySpawnerItem("hoverbike_box", "hoverbike");

	protected Hoverbike(EntityType<? extends Mob> entityType, Level level) {
		super(entityType, level);
	}
	
	public static void init() {
		EntityAttributeRegistry.register(HOVERBIKE::get, () -> Mob.m_21552_().m_22268_(Attributes.f_22276_, 50.0).m_22268_(Attributes.f_22279_, 0.25));
		registerControls("hoverbike_input_packet");
	}
	
	@Override
	public void m_8119_() {
		if(this.m_20160_()) {
			
			if(FuelTicks > 0) {
				FuelTicks -= 1;
			}
			
			if(FuelTicks < 1 && FuelRemaining > 0) {
				FuelRemaining -= 1;
				FuelTicks = (int) (TechConfig.hoverbike_fuel_per_liquid * (HasUpgrade(5) ? 1.5f : 1.0f));
			}
			
			if(FuelTicks < 1) {
				this.m_20242_(false);
				super.m_8119_();
				return;
			}
			
			Entity pass = this.m_20197_().get(0);
			
			pass.f_19789_ = 0;
			this.f_19789_ = 0;
			
			Vec3 rot = pass.m_20154_();
			this.m_19915_(pass.m_146908_() - 90, this.m_146909_());
			
			double hFactor = 0;
			if(pressingForward) {
				hFactor = 2;
			} 
			
			
						
			
			
			Vec3 velocity = this.m_20184_();
			int jumpMode =  pressingJump ? 1 : 0; 
			
			
			
			// Jump lifts only while boost_ticks lasts, so 50 ticks after losing ground support,
			// holding jump stops lifting.
			if(jumpMode > 0) {
				if(boost_ticks < 1) {
					jumpMode = 0;
				} else {
					boost_ticks -= 1;
				}
			}
			
			// Checks the 3x3 blocks one and two below the vehicle. Any block for which m_60795_()
			// is false forces a climb and refills boost_ticks to 50. The loops stop at the first
			// hit and are skipped when jump already applies.
			for(int y = 1; y < 3 && jumpMode < 1; y++) {
				for(int x = -1; x < 2 && jumpMode < 1; x++) {
					for(int z = -1; z < 2 && jumpMode < 1; z++) {
						BlockState bunder = this.f_19853_.m_8055_(this.m_142538_().m_142082_(x, -y, z));
						if(bunder.m_60795_() == false) {
							jumpMode = 1;
							boost_ticks = 50;
						}
					}
				}
			}
			
			// A climb adds 0.02 per tick; otherwise the vehicle sinks by 0.2 per tick until -0.5.
			// The result is a bob around the edge of the scanned range.
			switch(jumpMode) {
				case 0:
					this.m_20242_(true);			
					if(velocity.f_82480_ > -0.5) {
						this.m_20256_(this.m_20184_().m_82520_(0, -0.2, 0));	
					} else {
						this.m_20334_(velocity.f_82479_, -0.5, velocity.f_82481_);
					}
					break;
				case 1:
					this.m_20242_(true);
					this.m_20256_(this.m_20184_().m_82520_(0, 0.02, 0));			
					break;
			}
					
			
			double mag = 0.05;		
			
				this.m_6853_(false); 
				// Only forward moves it: 0.05*2 = 0.1 per tick along the x and z of the rider's
				// look vector, never vertically.
				this.m_20256_(this.m_20184_().m_82520_(rot.f_82479_ * mag * hFactor,  0, rot.f_82481_ * mag * hFactor));
			
				
			
			if(pressingJump) {
				pressingJump = false;
			}
			
			if(pressingForward) {
				pressingForward = false;
			}
			
			// The sound plays every 6 ticks. Its pitch is 0.75 plus a random 0 to 0.25, with the
			// base raised to 1.125 while forward is held, giving 1.125 to 1.375.
			if(soundtick++ > 4) {
				soundtick = 0;
				float rd = (float) this.f_19853_.f_46441_.nextDouble() * 0.25f;
				float accf = 1.0f;
				if(hFactor > 1.5) {
					accf = 1.5f;
				}
				float pitch_adj = 0.75f * accf + rd;
				this.m_5496_(AgapeSpaceMod.SOUND_EVENT_VOOM, 1.0F, pitch_adj);
				this.f_19853_.m_6269_(null, this, AgapeSpaceMod.SOUND_EVENT_VOOM, SoundSource.NEUTRAL, 0.65f, pitch_adj);
			}
			
			
		} else {
			this.m_20242_(false);
		}
		
		super.m_8119_();
	}
}
