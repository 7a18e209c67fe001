// Stand-in for Forge's CapabilityProvider: the base that answers capability queries; by default it offers none.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public abstract class CapabilityProvider<B> {
	/**
	 * Always empty here. Forge's also answers from capabilities attached through events.
	 */
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
	public void invalidateCaps() {}
}
