// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Items {
	public static final Item f_41852_ = reg("air", 64);
	public static final Item f_41870_ = reg("white_wool", 64);
	public static final Item f_42191_ = reg("gray_stained_glass_pane", 64);
	public static final Item f_42446_ = reg("bucket", 16);

	private static Item reg(String name, int stack) { return Registry.f_122827_.register(new ResourceLocation(name), new Item(new Item.Properties().m_41487_(stack))); }
}
