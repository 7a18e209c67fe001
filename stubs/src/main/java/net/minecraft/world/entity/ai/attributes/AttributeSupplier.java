// Stand-in for Minecraft's AttributeSupplier: the base attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the game, a missing attribute gives its default here instead of throwing.
 */
public class AttributeSupplier {
	private final Map<Attribute, Double> values;

	private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

	public Map<Attribute, Double> copyValues() { return new HashMap<>(values); }

	public static double value(Map<Attribute, Double> values, Attribute a) { return values.getOrDefault(a, a.defaultValue); }

	public static class Builder {
		private final Map<Attribute, Double> values = new HashMap<>();

		public Builder m_22268_(Attribute a, double value) { values.put(a, value); return this; }
		public Builder m_22266_(Attribute a) { values.put(a, a.defaultValue); return this; }
		public AttributeSupplier m_22265_() { return new AttributeSupplier(new HashMap<>(values)); }
	}
}
