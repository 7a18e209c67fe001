// Stand-in for Minecraft's Biome: a biome; here its sky colour and (no) background music.
package net.minecraft.world.level.biome;

import java.util.Optional;

import net.minecraft.sounds.Music;

public class Biome {
	private final int skyColor;

	public Biome(int skyColor) { this.skyColor = skyColor; }

	public int m_47463_() { return skyColor; }
	// getBackgroundMusic: no biome here carries music of its own.
	public Optional<Music> m_47566_() { return Optional.empty(); }
}
