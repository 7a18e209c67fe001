// Stand-in for Minecraft's StateDefinition: every state a block can take, one per combination of its property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final List<S> states = new ArrayList<>();
	final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

	@SuppressWarnings("unchecked")
	private StateDefinition(O owner, List<Property<?>> properties) {
		List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>(List.of(new LinkedHashMap<>()));
		for (Property<?> p : properties) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> c : combos)
				for (Comparable<?> v : p.m_6908_()) {
					Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
					m.put(p, v);
					next.add(m);
				}
			combos = next;
		}
		for (Map<Property<?>, Comparable<?>> c : combos) {
			S s = (S) new BlockState((Block) owner, c, (StateDefinition<Block, BlockState>) this);
			states.add(s);
			byValues.put(c, s);
		}
	}

	public S m_61090_() { return states.get(0); }

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) { this.owner = owner; }

		/**
		 * Adds properties without any checks. Minecraft's builder throws on a duplicate property
		 * name or on a property with fewer than two values, and orders properties by name, whereas
		 * this stub keeps the order given.
		 */
		public Builder<O, S> m_61104_(Property<?>... props) { properties.addAll(List.of(props)); return this; }
		public StateDefinition<O, S> build() { return new StateDefinition<>(owner, properties); }
	}
}
