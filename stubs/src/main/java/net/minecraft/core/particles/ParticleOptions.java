// Stand-in for Minecraft's ParticleOptions: what kind of particle to show; particles are never drawn here.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
