/*
 * Adds a per-tick offset to the f_82480_ velocity component of ItemEntity instances in dimensions
 * listed in PlanetConfigs.dims_with_gravity, skipping entities where m_20068_() is true.
 */
package net.zenvalio.mixin;

import net.zenvalio.PlanetConfigs;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin (ItemEntity.class)
public abstract class GravityMixin extends Entity {

    public GravityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }
	
	@Inject(at = @At("HEAD"), method = "tick")
	
    private void onTick(CallbackInfo ci) {
        if(m_20068_())return;
	    ResourceKey<Level> dim = f_19853_.m_46472_();
	
	    if(PlanetConfigs.dims_with_gravity.contains(dim)) {
	        Vec3 v = m_20184_();
	        double ny = v.f_82480_;
	        double grav = PlanetConfigs.planet_id_map.get(dim).gravity;
	        // The offset is 0.0325 times (1 - gravity): gravity 1 adds nothing, 0.5 adds 0.01625
	        // and 0 adds 0.0325. Each dimension in dims_with_gravity must also be a key in
	        // planet_id_map, because gravity is read from there unchecked.
	        grav = 0.0325 - (grav * 0.0325);
	        // The offset applies only while m_20096_() and m_20069_() are both false. The velocity
	        // is written back either way, unchanged otherwise.
	        if(!m_20096_() && !m_20069_()){
	            ny += grav;
	        }
	        m_20334_(v.f_82479_, ny, v.f_82481_);
	    }

	}

}
