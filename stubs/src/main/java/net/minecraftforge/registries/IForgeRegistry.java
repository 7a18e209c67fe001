// Stand-in for Forge's IForgeRegistry: Forge's view of a game registry, here only its tags.
package net.minecraftforge.registries;

import net.minecraftforge.registries.tags.ITagManager;

public interface IForgeRegistry<V> {
	ITagManager<V> tags();
}
