// Stand-in for Architectury's CreativeTabRegistry: makes a labelled creative tab (its icon is never drawn).
package dev.architectury.registry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class CreativeTabRegistry {
	public static CreativeModeTab create(ResourceLocation name, Supplier<ItemStack> icon) {
		return new CreativeModeTab(name.m_135827_() + "." + name.m_135815_()) {};
	}
}
