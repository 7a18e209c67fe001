// Stand-in for Minecraft's ParticleTypes: the vanilla particle kinds the mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType f_123744_ = new SimpleParticleType(), f_123748_ = new SimpleParticleType(), f_123755_ = new SimpleParticleType(),
		f_123756_ = new SimpleParticleType(), f_123760_ = new SimpleParticleType(), f_123777_ = new SimpleParticleType();
}
