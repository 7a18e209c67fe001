// Stand-in for Minecraft's EntityDataAccessor: the key (slot number) of one synched entity data slot.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
	final int id;

	public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) { this.id = id; }
}
