/*
 * Applies the same gravity offset as GravityMixin to living entities at the start of their tick in
 * dimensions listed in PlanetConfigs.dims_with_gravity.
 */
package net.zenvalio.mixin;

import net.zenvalio.PlanetConfigs;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin (LivingEntity.class)
public abstract class GravityMobMixin extends Entity {


    public GravityMobMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }
	
	@Inject(at = @At("HEAD"), method = "tick")
	
    private void onTick(CallbackInfo ci) {

	    ResourceKey<Level> dim = f_19853_.m_46472_();
	    LivingEntity ve = (LivingEntity)(Object)this;
        // Players for whom m_7500_() or m_5833_() is true are skipped, as are entities whose
        // m_20078_() is in gravity_immune_mobs.
        if(ve instanceof Player pe){
	        if(pe.m_7500_()) return;
	        if(pe.m_5833_()) return;
        }
        
        if(PlanetConfigs.gravity_immune_mobs.contains(m_20078_()))return;
	    if(PlanetConfigs.dims_with_gravity.contains(dim)) {

	        Vec3 v = m_20184_();
	        double ny = v.f_82480_;
	        double grav = PlanetConfigs.planet_id_map.get(dim).gravity;
	        // The offset is 0.0325 times (1 - gravity), so gravity 0.25 adds 0.024375 per tick.
	        // Unlike GravityMixin, there is no m_20068_() check, and the dimension must have an
	        // entry in planet_id_map.
	        grav = 0.0325 - (grav * 0.0325);
	        if(!m_20096_() && !m_20069_()){
	            ny += grav;
	        }
	        m_20334_(v.f_82479_, ny, v.f_82481_);
	    }
        

	}

}
