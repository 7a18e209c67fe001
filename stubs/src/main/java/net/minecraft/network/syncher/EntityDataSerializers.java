// Stand-in for Minecraft's EntityDataSerializers: the value types synched entity data can hold.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
}
