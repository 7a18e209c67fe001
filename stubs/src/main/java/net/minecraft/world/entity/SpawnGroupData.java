// Stand-in for Minecraft's SpawnGroupData: data shared by mobs spawned as one group.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
