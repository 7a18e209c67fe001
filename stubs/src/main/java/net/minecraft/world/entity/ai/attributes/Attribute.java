// Stand-in for Minecraft's Attribute: a named numeric trait of living entities, with a default value.
package net.minecraft.world.entity.ai.attributes;

/**
 * No range clamp here, unlike Minecraft's ranged attributes.
 */
public class Attribute {
	final String name;
	final double defaultValue;

	Attribute(String name, double defaultValue) { this.name = name; this.defaultValue = defaultValue; }

	@Override public String toString() { return name; }
}
