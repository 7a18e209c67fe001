/*
 * Extends every living entity's tick with an environment check for dimensions in
 * PlanetConfigs.planet_id_map. It works out protection from atmosphere, heat and pressure, then
 * damages the entity for each protection that is missing. Protection comes from the planet's
 * values, the BreatheableStatusEffect effect, an upgraded vehicle, or counts of matching armor.
 * The armor pass also drains helmet oxygen and moves a thermal value stored on some armor, so
 * those tags change only on checks that reach it.
 */
package net.zenvalio.mixin;

import java.util.Map;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.StarshipDimension;
import net.zenvalio.effects.AtmosphereDamage;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.RocketShipV3;
import net.zenvalio.vehicles.SpaceVehicle;
import net.zenvalio.vehicles.Submarine;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin (LivingEntity.class)
public abstract class EnvironmentCheckMixin extends Entity {
	
    @Shadow public abstract Iterable<ItemStack> m_6168_();

    protected EnvironmentCheckMixin(EntityType<? extends LivingEntity> entityType, Level world) {
        super(entityType, world);
    }
    
	@Inject(at = @At("TAIL"), method = "tick")
    private void onTick(CallbackInfo ci) {
    	// Returns early when f_19853_.f_46443_ is true or when m_142572_() is null; the tick count
    	// below is read through m_142572_().
    	if(f_19853_.f_46443_)return;
    	if(f_19853_.m_142572_() == null)return;
    	
		int tick = f_19853_.m_142572_().m_129921_();
        // Runs on one tick in 40: a count of 80 proceeds, while 81 to 119 return here.
        if(tick % 40 != 0)return;
        if(PlanetConfigs.environmental_immune_mobs.contains(m_20078_()))return;

        ResourceKey<Level> id = f_19853_.m_46472_();
        boolean protectedEnviro = false;
        int actual_temp = 0;
        boolean protectedPressure = false;
        boolean protectedHeat = false;
        boolean protectedCold = false;
        if(!PlanetConfigs.planet_id_map.containsKey(id))return;
	    PlanetConfigs.PlanetDef pd = PlanetConfigs.planet_id_map.get(id);
	    protectedEnviro = !pd.suffocate;
        actual_temp = pd.temperature;
        protectedPressure = (pd.pressure < 4);
        // With pressure 0 and a positive temperature, a m_7146_ value below 15 lowers the
        // effective temperature by one. Temperature 3 and value 10 give 2, which counts as
        // heat-protected and makes temp_change 0.
        if(actual_temp > 0 && pd.pressure == 0){
            int lt = f_19853_.m_7146_(m_142538_());
            if(lt < 15)actual_temp--;
        }
        protectedHeat = (actual_temp <= 2);
        protectedCold = true;
        // Added to each thermal armor value once per check: an effective temperature of 4 adds 2,
        // and 0 subtracts 2.
        int temp_change = actual_temp - 2;
        Iterable<ItemStack> armorset = m_6168_();
        boolean oxygen_supplied = false;
        int armor_level = 0;
        int coolarmor = 0;
        int pressure_armor = 0;

        Map<MobEffect, MobEffectInstance> effects = m_21221_();

        if (effects.containsKey(BreatheableStatusEffect.INSTANCE)) {
			 protectedEnviro = true;
             protectedPressure = true;
             protectedHeat = true;
        }
        if(!protectedEnviro && m_20159_()){
        	Entity v = m_20202_();
            if(v instanceof RocketShip || v instanceof RocketShipV3){
	            if(((RocketShip)m_20202_()).HasUpgrade(3))protectedEnviro = true;
            }

            if(
                    v instanceof SpaceVehicle ||
                            v instanceof Hoverbike ||
                            v instanceof MobileMiningUnit ||
                            v instanceof CloudShuttle ||
                            v instanceof Submarine
            ){
                if(((SpaceVehicle)m_20202_()).HasUpgrade(3))protectedEnviro = true;
            }

        }
        // The armor pass runs only while some protection is missing. When all three hold, no
        // oxygen is drained, no thermal value moves and armor_level stays 0.
        if(protectedEnviro && protectedHeat && protectedPressure){

        }else {
            for (ItemStack it : armorset) {
        		// Each substring is tested on its own, so one key can feed several totals; a
        		// reinforced piece adds one each to armor_level, pressure_armor and coolarmor.
        		String key = it.m_41720_().m_5524_();
                if(key.contains("zenvalio.enviro"))armor_level++;
                
                if(key.contains("zenvalio.cooling")){
                    armor_level++;
                    coolarmor++;
                }
                if(key.contains("zenvalio.enhanced"))armor_level++;
                if(key.contains("zenvalio.reinforced")){
                    armor_level++;
                    pressure_armor++;
                    coolarmor++;
                }

                // Thermal value is clamped to -100..100 and written back to the armor's tag.
                if(key.contains("cooling_armor") || key.contains("reinforced_armor")){
                    CompoundTag otag = it.m_41698_("thermo");
		            int temp = otag.m_128451_("temp");
		            temp += temp_change;
                    if(temp > 100)temp = 100;
                    if(temp < -100)temp = -100;
                    otag.m_128405_("temp", temp);
                }
                if(key.contains("enviro_helmet") ||
                    key.contains("cooling_helmet") ||
                    key.contains("reinforced_helmet") ||
                    key.contains("enhanced_helmet")){
                    CompoundTag otag = it.m_41698_("oxygen");
                    // A helmet without a "level" entry supplies nothing. Level 5 is written back
                    // as 4, sets oxygen_supplied and passes 300 to m_20301_, while level 0 stays 0
                    // and supplies nothing.
                    if(!otag.m_128441_("level"))continue;
                    int lvl = otag.m_128451_("level");
                        if(lvl > 0){
                            lvl--;
                            otag.m_128405_("level", lvl);
                            oxygen_supplied = true;
                            m_20301_(300);
                        }

                }

            }
        }
        // With any counted armor in the starship dimension, a m_20186_() value below 0 moves the
        // entity via m_6021_ to the portal position, with its second coordinate raised by 1.
        if(armor_level > 0 && id == StarshipDimension.STARSHIP_DIM_ID) {
            if(m_20186_() < 0) {
                BlockPos pp = StarshipDimension.starship_dimension_portal_pos;
                m_6021_(pp.m_123341_(), pp.m_123342_() + 1, pp.m_123343_());
            }
        }
        // Atmosphere protection needs armor_level above 3 plus oxygen from a helmet in this check.
        // A coolarmor or pressure_armor count above 3 restores heat or pressure protection.
        if(armor_level > 3 && oxygen_supplied){
        	protectedEnviro = true;
        }
        if(coolarmor > 3){
            protectedHeat = true;
        }
        if(pressure_armor > 3){
            protectedPressure = true;
        }
        if(!protectedEnviro){
            int damage = 1;
            // Uses the planet's raw pressure: 0 or 3 give 4, 1 gives 2, 4 gives 8, and any other
            // value such as 2 keeps 1.
            switch(pd.pressure){
                case 0:
                    damage = 4;
                    break;
                case 1:
                    damage = 2;
                    break;
                case 3:
                    damage = 4;
                    break;
                case 4:
                    damage = 8;
                    break;
            }
            m_6469_(AtmosphereDamage.SUFFOCATE, damage);

        }

        if(!protectedHeat){
        	m_7311_(20);
            int damage = 1;
            // Uses the stored temperature, not the adjusted one: 4 gives 3 and anything else gives
            // 1, after m_7311_(20).
            switch(pd.temperature){
                case 4:
                    damage = 3;
                    break;
            }
            m_6469_(DamageSource.f_19305_, damage);
        }
        if(!protectedPressure){
            m_6469_(DamageSource.f_19311_, 2);
        }
        if(!protectedCold){
            m_6469_(DamageSource.f_146701_, 1);
        }

	}
	
	@Shadow
    private Map<MobEffect, MobEffectInstance> m_21221_() {
		return null;
	}


}
