// Stand-in for Minecraft's Item: the kind of a stack, with its properties and the use hooks the game calls.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
	private final int maxStackSize, maxDamage;
	private final FoodProperties food;
	private String descriptionId;

	public Item(Properties p) {
		maxStackSize = p.maxStackSize;
		maxDamage = p.maxDamage;
		food = p.food;
	}

	public Item m_5456_() { return this; }

	// use (right click in the air): food starts being eaten, anything else does nothing
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (food == null) return InteractionResultHolder.m_19098_(stack);
		// Minecraft fails instead when the player cannot eat this food; this stub starts eating
		// regardless.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}
	public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
	public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remainingUseTicks) {}
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
	/**
	 * Fast food takes 16 ticks in Minecraft; every food takes 32 here.
	 */
	public int m_8105_(ItemStack stack) { return food == null ? 0 : 32; }
	public UseAnim m_6164_(ItemStack stack) { return food == null ? UseAnim.NONE : UseAnim.EAT; }

	public int m_41459_() { return maxStackSize; }
	public int m_41462_() { return maxDamage; }
	public boolean m_41472_() { return food != null; }

	protected String m_41467_() {
		if (descriptionId == null) {
			ResourceLocation id = getRegistryName();
			descriptionId = "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
		}
		return descriptionId;
	}
	public String m_5524_() { return m_41467_(); }

	@Override public String toString() { return getRegistryName() == null ? super.toString() : getRegistryName().m_135815_(); }

	public static class Properties {
		int maxStackSize = 64, maxDamage;
		FoodProperties food;

		/**
		 * Ignores the tab, which Minecraft keeps as the item's category.
		 */
		public Properties m_41491_(CreativeModeTab tab) { return this; }
		/**
		 * Minecraft throws here when durability is already set; this stub does not.
		 */
		public Properties m_41487_(int max) { maxStackSize = max; return this; }
		public Properties m_41499_(int durability) { if (maxDamage == 0) { maxDamage = durability; maxStackSize = 1; } return this; }
		public Properties m_41489_(FoodProperties food) { this.food = food; return this; }
	}
}
