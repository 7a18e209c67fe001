// Stand-in for Minecraft's CompoundTag: named NBT values; numeric getters read any numeric value, as the game's tags convert.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Object> map = new LinkedHashMap<>();

	private Number num(String k) { return map.get(k) instanceof Number n ? n : 0; }

	public void m_128405_(String k, int v) { map.put(k, v); }
	public void m_128347_(String k, double v) { map.put(k, v); }
	public void m_128344_(String k, byte v) { map.put(k, v); }
	public void m_128379_(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
	public void m_128359_(String k, String v) { map.put(k, v); }
	public Tag m_128365_(String k, Tag v) { map.put(k, v); return v; }

	public boolean m_128441_(String k) { return map.containsKey(k); }
	/**
	 * Any type but 9 and 10 matches any present value here; the game checks the tag's own type id.
	 */
	public boolean m_128425_(String k, int type) { return type == 10 ? map.get(k) instanceof CompoundTag : type == 9 ? map.get(k) instanceof ListTag : map.containsKey(k); }
	// any numeric tag reads as an int; a stored double or float is floored, as the game's DoubleTag and FloatTag do
	public int m_128451_(String k) { return (int) Math.floor(num(k).doubleValue()); }
	public double m_128459_(String k) { return num(k).doubleValue(); }
	public byte m_128445_(String k) { return (byte) m_128451_(k); }
	public boolean m_128471_(String k) { return m_128445_(k) != 0; }
	public String m_128461_(String k) { return map.get(k) instanceof String s ? s : ""; }
	public CompoundTag m_128469_(String k) { return map.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
	public ListTag m_128437_(String k) { return map.get(k) instanceof ListTag l ? l : new ListTag(); }

	public CompoundTag m_6426_() {
		CompoundTag c = new CompoundTag();
		map.forEach((k, v) -> c.map.put(k, Tag.copyOf(v)));
		return c;
	}

	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.map.equals(map); }
	@Override public int hashCode() { return map.hashCode(); }
	@Override public String toString() { return map.toString(); }
}
