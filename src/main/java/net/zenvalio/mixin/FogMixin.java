/*
 * Replaces fog setup for the local player in dimensions listed in PlanetConfigs.dims_with_fog,
 * leaving every other camera entity and dimension to the original method.
 */
package net.zenvalio.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.zenvalio.PlanetConfigs;
import net.minecraft.client.Camera;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FogRenderer.class)
public class FogMixin {
    @Inject(method = "setupFog(Lnet/minecraft/client/Camera;Lnet/minecraft/client/renderer/FogRenderer$FogMode;FZ)V", at = @At(value = "HEAD"), cancellable = true)
    private static void onSetupFog(Camera camera, FogRenderer.FogMode fogType, float viewDistance, boolean thickFog, CallbackInfo ci)
    {
        Entity entity = camera.m_90592_();
        if (entity instanceof LocalPlayer) {
            ResourceKey<Level> dim = entity.f_19853_.m_46472_();
            // In such a dimension the fixed values 8 and 64.0F are passed to
            // RenderSystem.m_157445_ and m_157443_. Cancelling stops the original setup from
            // overwriting them.
            if (PlanetConfigs.dims_with_fog.contains(dim)) {
                RenderSystem.m_157445_(8);
    
                RenderSystem.m_157443_(64.0F);
                ci.cancel();
            }
        }//if
    }//onSetupFog
}//FogMixin
