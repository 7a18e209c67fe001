/*
 * Registers a rideable flying vehicle with its spawner item, attributes and control channel. Each
 * tick it turns the rider's key flags and look direction into flight, as long as fuel lasts and
 * the dimension's pressure is at least 2. m_8119_ burns fuel, applies a vertical drift or climb
 * plus a steering push, clears the key flags and plays a sound. It also moves the rider between
 * agape:venus_clouds and agape:venus_surface when a height limit is crossed. TimedTeleport
 * performs that move by replacing the vehicle with a new one that keeps fuel and upgrades.
 */
package net.zenvalio.vehicles;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.TechConfig;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CloudShuttle extends SpaceVehicle  {

	public static RegistrySupplier<EntityType<CloudShuttle>> CLOUD_SHUTTLE = AgapeSpaceMod.ENTITIES.register("cloud_shuttle", () -> EntityType.Builder.m_20704_(CloudShuttle::new, MobCategory.MISC).m_20699_(2f, 2f).m_20717_(1).m_20702_(64).m_20712_("zenvalio:cloud_shuttle"));
	public static RegistrySupplier<Item> CLOUD_SHUTTLE_BOX = AgapeSpaceMod.CreateEntitySpawnerItem("cloud_shuttle_box", "cloud_shuttle");

	protected CloudShuttle(EntityType<? extends Mob> entityType, Level level) {
		super(entityType, level);
	}
	
	public static void init() {
		EntityAttributeRegistry.register(CLOUD_SHUTTLE::get, () -> Mob.m_21552_().m_22268_(Attributes.f_22276_, 50.0).m_22268_(Attributes.f_22279_, 0.25));
		registerControls("cloud_shuttle_input_packet");
	}
	
	@Override
	public void m_8119_() {
		
		if(this.m_20160_()) {
			
			
			
			
			// One fuel unit buys hoverbike_fuel_per_liquid ticks, or 1.5 times that with upgrade
			// 5, truncated: a setting of 201 gives 301 ticks.
			if(FuelTicks > 0) {
				FuelTicks -= 1;
			}
			
			if(FuelTicks < 1 && FuelRemaining > 0) {
				FuelRemaining -= 1;
				FuelTicks = (int) (TechConfig.hoverbike_fuel_per_liquid * (HasUpgrade(5) ? 1.5f : 1.0f));
			}
			
			// With no fuel or a pressure below 2, hovering is switched off and only the base tick
			// runs, so there is no steering and no dimension change.
			PlanetConfigs.PlanetDef planet = PlanetConfigs.planet_id_map.get(this.f_19853_.m_46472_());
			boolean lowfuel = false;
			if(FuelTicks < 1  || planet.pressure < 2) {
				this.m_20242_(false);
				super.m_8119_();
				return;
			}
			
			
			
			
			Entity pass = this.m_20197_().get(0);
			
			pass.f_19789_ = 0;
			this.f_19789_ = 0;
			
			Vec3 rot = pass.m_20154_();
			this.m_19915_(pass.m_146908_() - 90, this.m_146909_());
			
			// Forward gives strength 2 and turns the push by -45 for right or 45 for left.
			// Sideways alone gives strength 1 and turns it by -90 or 90. With no steering key,
			// hFactor stays 0 and no push is added.
			double hFactor = 0;
			if(pressingForward) {
				hFactor = 2;
				if(pressingRight) {
					rot = rot.m_82524_(-45);
				}
				if(pressingLeft) {
					rot = rot.m_82524_(45);
				}
			} else if(pressingLeft || pressingRight){
				hFactor = 1;
				if(pressingRight) {
					rot = rot.m_82524_(-90);
				}
				if(pressingLeft) {
					rot = rot.m_82524_(90);
				}
			} 
					
			
						
			
			
			Vec3 velocity = this.m_20184_();
			int jumpMode =  pressingJump ? 1 : 0;
			
			
			// Without jump, the vehicle sinks by 0.02 per tick until its vertical speed reaches
			// -0.2, where it is held. Jump adds 0.04 per tick with no cap.
			switch(jumpMode) {
				case 0:
					this.m_20242_(true);			
					if(velocity.f_82480_ > -0.2) {
						this.m_20256_(this.m_20184_().m_82520_(0, -0.02, 0));	
					} else {
						this.m_20334_(velocity.f_82479_, -0.2, velocity.f_82481_);
					}
					break;
				case 1:
					this.m_20242_(true);
					this.m_20256_(this.m_20184_().m_82520_(0, 0.04, 0));			
					break;
			}
					
			
			double mag = 0.05;		

			
				this.m_6853_(false); 
				// The rider's m_146909_() sets the vertical share: -45 gives 0.5, so with forward
				// held the push rises by 0.5*0.05*2 = 0.05 per tick.
				float vert = -pass.m_146909_() / 90f;
				
				this.m_20256_(this.m_20184_().m_82520_(rot.f_82479_ * mag * hFactor,  vert * mag * hFactor, rot.f_82481_ * mag * hFactor));
				
			
				
			
			// The flags are cleared every tick, so movement continues only while they are set
			// again before the next tick.
			if(pressingJump) {
				pressingJump = false;
			}
			
			if(pressingForward) {
				pressingForward = false;
			}
			if(pressingLeft) {
				pressingLeft = false;
			}
			if(pressingRight) {
				pressingRight = false;
			}
			
			// Because of the post-increment, the sound plays once every 14 ticks, at volume 1 and
			// pitch 1.
			if(soundtick++ > 12) {
				soundtick = 0;
				float rd = (float) this.f_19853_.f_46441_.nextDouble() * 0.25f;
				float accf = 1.0f;
				if(hFactor > 1.5) {
					accf = 1.5f;
				}
				float pitch_adj = 1.0f;
				
				this.f_19853_.m_6269_(null, this, AgapeSpaceMod.SOUND_EVENT_LOW_VOOM, SoundSource.NEUTRAL, 1.0f, pitch_adj);
			}
			
			// Going from clouds to surface multiplies x and z by 10 and lands at height 256. The
			// way back divides by 10, truncating toward zero (1235 becomes 123), and lands at 0.
			// Both landing heights lie between -24 and 275, so the vehicle does not cross straight
			// back.
			if(this.f_19853_.m_46472_() == PlanetConfigs.DimKey("agape:venus_clouds")) {
				if(this.m_20182_().f_82480_ < -24) {
					TimedTeleport(this, pass, "agape:venus_surface", 256, this.m_146903_() * 10, this.m_146907_() * 10);
				}
			}
			
			if(this.f_19853_.m_46472_() == PlanetConfigs.DimKey("agape:venus_surface")) {
				if(this.m_20182_().f_82480_ > 275) {
					TimedTeleport(this, pass, "agape:venus_clouds", 0, this.m_146903_() / 10, this.m_146907_() / 10);
				}
			}
			
			
		} else {
			this.m_20242_(false);
		}
		
		super.m_8119_();
	}

	/**
	 * Fuel and upgrades are saved before m_6074_(). A new CLOUD_SHUTTLE is then created at the
	 * passenger's position, in the level read after the teleport, mounted and given those values;
	 * FuelTicks is not carried over. Only a Player passenger is teleported. Any exception,
	 * including a failed ServerLevel cast, is caught and printed.
	 */
	void TimedTeleport(CloudShuttle vehicle, Entity pass, String target, int target_h, int LAND_X, int LAND_Z) {
    	vehicle.m_20153_();

    	int fuel_remaining = vehicle.FuelRemaining;
    	int _upgrades = vehicle.upgrades;
    	
    	vehicle.m_6074_();
    	
    	if(pass instanceof Player) {
    		RocketShip.DimensionTeleport(target, (Player) pass, LAND_X, target_h, LAND_Z, false);
    	}
    	
       	try {
       		Entity ship = CLOUD_SHUTTLE.get().m_20655_((ServerLevel) pass.f_19853_, null, null, null, pass.m_142538_(), MobSpawnType.COMMAND, false, false);
       		pass.f_19853_.m_7967_(ship);
        	pass.m_7998_(ship, true);
        	CloudShuttle shuttle = (CloudShuttle) ship;
        	
        	shuttle.FuelRemaining = fuel_remaining;
            shuttle.upgrades = _upgrades;
			
        	
       	} catch (Exception e) {
			System.out.println("SpaceDimensions: "+e.getMessage() + e.getStackTrace());
			}
       	
    }
}
