// Stand-in for Forge's ITag: the members of one tag (bound from data; empty when no data names any).
package net.minecraftforge.registries.tags;

import java.util.HashSet;

public class ITag<V> extends HashSet<V> {
}
