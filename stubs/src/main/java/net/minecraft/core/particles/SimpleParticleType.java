// Stand-in for Minecraft's SimpleParticleType: a particle kind with no extra options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
