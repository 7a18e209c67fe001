/*
 * Runs at the head of Biome.getBackgroundMusic and replaces the result for a few biomes, chosen by
 * the value of m_47463_().
 */
package net.zenvalio.mixin;

import java.util.Optional;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.sounds.Music;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Biome.class)
public class BiomeMixin {
  @Inject(method = "getBackgroundMusic()Ljava/util/Optional;", at = @At("HEAD"), cancellable = true)
  private void onGetBackgroundMusic(CallbackInfoReturnable<Optional<Music>> info) {
    // biomes are told apart by their sky colour
    switch (((Biome)(Object) this).m_47463_()) {
        // Values 1, 15915674, 14665390 and 14655310 get MUSIC_COSMO, and 2 gets MUSIC_OCEAN. Any
        // other value returns without touching info, so the original lookup runs.
        case 1:
        case 15915674:
        case 14665390:
        case 14655310:
            info.setReturnValue(Optional.of(AgapeSpaceMod.MUSIC_COSMO));
            info.cancel();
            return;
        case 2:
          info.setReturnValue(Optional.of(AgapeSpaceMod.MUSIC_OCEAN));
          info.cancel();
      return;
    }
    
  } // getBackgroundMusic
}
