// Stand-in for Minecraft's SynchedEntityData: an entity's defined data slots (client and server share one process, so one store).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
	private final Map<Integer, Object> values = new HashMap<>();
	private final Entity entity;

	public SynchedEntityData(Entity entity) { this.entity = entity; }

	// a new slot for the class: numbered after every slot of its superclasses
	public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		int id = 0;
		for (Class<?> c = owner; c != null; c = c.getSuperclass()) if (NEXT_IDS.containsKey(c)) { id = NEXT_IDS.get(c); break; }
		// Ids have no cap here; the game throws once an id passes 254.
		NEXT_IDS.put(owner, id + 1);
		return new EntityDataAccessor<>(id, serializer);
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.putIfAbsent(key.id, value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id + " in " + entity);
	}
	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.id)) throw new IllegalArgumentException("Unknown data id " + key.id + " in " + entity);
		return (T) values.get(key.id);
	}
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) { m_135370_(key); values.put(key.id, value); }
}
