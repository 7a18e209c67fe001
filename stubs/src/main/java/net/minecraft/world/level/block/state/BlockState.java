// Stand-in for Minecraft's BlockState: one block with one set of property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;
	private final StateDefinition<Block, BlockState> definition;

	BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
		this.block = block; this.values = values; this.definition = definition;
	}

	public Block m_60734_() { return block; }
	public boolean m_60713_(Block b) { return block == b; }
	public boolean m_60795_() { return block instanceof AirBlock; }
	// getMaterial: the block's kind of matter
	public Material m_60767_() { return block.properties.material; }
	public int m_60791_() { return block.properties.lightEmission.applyAsInt(this); }
	public boolean isViewBlocking(BlockGetter level, BlockPos pos) { return block.properties.isViewBlocking.m_61035_(this, level, pos); }
	// isSolidRender: an opaque full cube.
	public boolean m_60804_(BlockGetter level, BlockPos pos) {
		AABB b = block.m_5940_(this, level, pos, CollisionContext.m_82749_()).box();
		return block.properties.canOcclude && b != null && b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1;
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T m_61143_(Property<T> p) {
		if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + block);
		return (T) values.get(p);
	}

	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
		if (!values.containsKey(p) || !p.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + block);
		Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
		m.put(p, value);
		return definition.byValues.get(m);
	}

	/**
	 * Prints the values map as Java formats it: in braces, with entries split by a comma and a
	 * space and each value written by its toString. Minecraft's state instead writes them in
	 * square brackets joined by commas, using each value's serialized name.
	 */
	@Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
