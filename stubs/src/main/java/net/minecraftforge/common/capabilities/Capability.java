// Stand-in for Forge's Capability: a named kind of service an object may offer; compared by identity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
	private final String name;

	public Capability(String name) { this.name = name; }

	@Override public String toString() { return "Capability[" + name + "]"; }
}
