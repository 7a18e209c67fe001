// Stand-in for Minecraft's Item: the kind of a stack.
package net.minecraft.world.item;

public class Item {
}
