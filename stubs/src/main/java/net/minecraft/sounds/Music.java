// Stand-in for Minecraft's Music: a track with its min/max delay in ticks and whether it cuts current music; never played here.
package net.minecraft.sounds;

public class Music {
	/**
	 * The arguments are dropped here; Minecraft's Music keeps them.
	 */
	public Music(SoundEvent event, int minDelay, int maxDelay, boolean replaceCurrent) {}
}
