/*
 * Forces the rain level to 0 in every dimension that has an entry in PlanetConfigs.planet_id_map,
 * except Level.f_46428_, which keeps the original value.
 */
package net.zenvalio.mixin;

import net.zenvalio.PlanetConfigs;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public class RainBlockerMixin {
    @Inject(method = "getRainLevel(F)F", at = @At("HEAD"), cancellable = true)
    private void onGetRainLevel(float partialTick, CallbackInfoReturnable<Float> info) {

        if (PlanetConfigs.planet_id_map.containsKey(((Level)(Object) this).m_46472_()) && ((Level)(Object) this).m_46472_() != Level.f_46428_){
            // Setting the return value on this cancellable callback ends the call, so the original
            // body never runs here.
            info.setReturnValue(0f);
            return;
        }
        
    }
}
