// Stand-in for Minecraft's RecipeSerializer: reads a recipe kind from data.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T extends Recipe<?>> {
}
