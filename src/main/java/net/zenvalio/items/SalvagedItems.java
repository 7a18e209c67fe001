/*
 * Registers the salvage items, eight plain items through AgapeSpaceMod.CreateItem plus one music
 * disc, and defines three Item subclasses. ComponentItem and ConstructedItem each add one fixed
 * aqua tooltip line from a translation key, and CustomMusicDiscItem only passes its arguments on
 * to RecordItem. Calling init() loads the class, which makes the static registrations run.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SalvagedItems
{
	// Salvaged items
	public static final RegistrySupplier<Item> TOKEN_GOLD = AgapeSpaceMod.CreateItem("token_gold");
	/**
	 * Each token and scrap item comes from AgapeSpaceMod.CreateItem, and no tooltip or behaviour
	 * is defined for it here.
	 */
	public static final RegistrySupplier<Item> TOKEN_GREEN = AgapeSpaceMod.CreateItem("token_green");
	public static final RegistrySupplier<Item> TOKEN_PINK = AgapeSpaceMod.CreateItem("token_pink");
	public static final RegistrySupplier<Item> SCRAP_ISOTOPE = AgapeSpaceMod.CreateItem("scrap_isotope");
	public static final RegistrySupplier<Item> SCRAP_MAGNET = AgapeSpaceMod.CreateItem("scrap_magnet");
	public static final RegistrySupplier<Item> SCRAP_CIRCUIT = AgapeSpaceMod.CreateItem("scrap_circuit");
	public static final RegistrySupplier<Item> SCRAP_AMPLIFIER = AgapeSpaceMod.CreateItem("scrap_amplifier");
	public static final RegistrySupplier<Item> SCRAP_DISK = AgapeSpaceMod.CreateItem("scrap_disk");
	
	// Music disc item.
	public static final RegistrySupplier<Item> MUSICDISC_LOG_1 = AgapeSpaceMod.ITEMS.register("disc_log_1", () -> new CustomMusicDiscItem(13, AgapeSpaceMod.SOUND_EVENT_DISC_LOG_1, new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
	
	// Init function, mainly to make sure all references to this class initializes this class
	public static void init() { }
	
	/**
	 * Adds a single "componentitem" tooltip line whatever the stack's tag holds.
	 */
	public static class ComponentItem extends Item
	{
		   public ComponentItem(Properties settings)
		   {
		        super(settings);
		    }
		   
		    @Override
		    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> list, TooltipFlag tooltipFlag)
		    {
		        list.add(new TranslatableComponent("tooltip.zenvalio.componentitem").m_130940_(ChatFormatting.AQUA));
		    }
	}
	
	/**
	 * Follows the same pattern as ComponentItem, with the "constructeditem_rocketscientist"
	 * tooltip key.
	 */
	public static class ConstructedItem extends Item {
	    public ConstructedItem(Properties settings) {
	        super(settings);
	    }

	    @Override
	    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> list, TooltipFlag tooltipFlag) {
	        list.add(new TranslatableComponent("tooltip.zenvalio.constructeditem_rocketscientist").m_130940_(ChatFormatting.AQUA));
	    }
	}
	
	/**
	 * The disc registered above passes 13 as comparatorOutput and
	 * AgapeSpaceMod.SOUND_EVENT_DISC_LOG_1 as the sound. This subclass adds no behaviour of its
	 * own.
	 */
	public static class CustomMusicDiscItem extends RecordItem
	{
		public CustomMusicDiscItem(int comparatorOutput, SoundEvent sound, Properties settings)
	    {   
			super(comparatorOutput, sound, settings);
	    }	
	}
}
