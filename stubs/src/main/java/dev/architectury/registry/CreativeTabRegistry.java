// Stand-in for Architectury's CreativeTabRegistry: makes a creative tab whose icon comes from a supplier.
package dev.architectury.registry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class CreativeTabRegistry {
	public static CreativeModeTab create(ResourceLocation name, Supplier<ItemStack> icon) {
		return new CreativeModeTab(name.m_135827_() + "." + name.m_135815_()) {
			public ItemStack m_6976_() { return icon.get(); }
		};
	}
}
