// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its data name, registered under their minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Material;

public class Blocks {
	public static final Block f_50016_ = reg("air", new AirBlock(Properties.m_60939_(Material.f_76296_).m_60910_()));
	public static final Block f_50626_ = reg("void_air", new AirBlock(Properties.m_60939_(Material.f_76296_).m_60910_()));
	/**
	 * Water is a plain Block in this stub, not the game's liquid block, so it neither flows nor
	 * carries fluid state.
	 */
	public static final Block f_49990_ = reg("water", new Block(Properties.m_60939_(Material.f_76305_).m_60910_().m_60913_(100, 100)));
	public static final Block f_50752_ = reg("bedrock", new Block(Properties.m_60939_(Material.f_76278_).m_60913_(-1, 3600000)));
	public static final Block f_50354_ = reg("packed_ice", new Block(Properties.m_60939_(Material.f_76278_).m_60913_(0.5f, 0.5f)));
	public static final Block f_50450_ = reg("magma_block", new Block(Properties.m_60939_(Material.f_76278_).m_60913_(0.5f, 0.5f)));

	private static Block reg(String name, Block block) { return Registry.of(Registry.f_122901_).register(new ResourceLocation(name), block); }
}
