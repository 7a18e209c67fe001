/*
 * Defines research-data items that carry a location string in the "loc" entry of their "data"
 * compound, and registers two of them. AddLocation stamps a stack with the current dimension's
 * planet id or "generic". IsSame compares two stacks by that string, and the tooltip turns the
 * string back into a planet name through PlanetConfigs.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.PlanetConfigs;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ResearchDataItem extends Item
{
	// Code/tag of the text
	public String data;
	
    // Init texts
	static final RegistrySupplier<Item> RESEARCH_MARS = CreateResearchItem("research_mars", "mars");
	static final RegistrySupplier<Item> RESEARCH_GANYMEDE = CreateResearchItem("research_ganymede", "ganymede");

	// Init function, mainly to make sure all references to this class initializes this class
	public static void init() { }
	
    public ResearchDataItem(Properties properties, String code)
    {
        super(properties);
        this.data = code;
    }
    
    public static RegistrySupplier<Item> CreateResearchItem(String name, String code)
    {
    	// Each supplier call builds a new ResearchDataItem that holds the captured code and sits
    	// in AgapeSpaceMod.ZENVALIO_TAB.
    	RegistrySupplier<Item> item = AgapeSpaceMod.ITEMS.register(name, () -> new ResearchDataItem(new Item.Properties().m_41487_(64).m_41491_(AgapeSpaceMod.ZENVALIO_TAB), code));
    	return item;
    }

    // Compare if two items are same code.
    public static boolean IsSame(ItemStack first, ItemStack second)
    {
    	// Read the location tags
        CompoundTag firstTag = first.m_41698_("data");
        CompoundTag secondTag = second.m_41698_("data");

        // Data of string tag contained "logical" location
        String firstLoc = "";
        // A missing "loc" counts as the empty string. Two stacks without one therefore compare as
        // equal, and an unstamped stack never equals a stamped one.
        if(firstTag.m_128441_("loc"))
        	firstLoc = firstTag.m_128461_("loc");

        String secondLoc = "";
        if(secondTag.m_128441_("loc"))
        	secondLoc = secondTag.m_128461_("loc");
        
        // String compare and return
        return firstLoc.compareTo(secondLoc) == 0;
    }
    
    // Add position location tag
    public static void AddLocation(ItemStack stack, Level world)
    {
    	ResourceKey<Level> dimKey = world.m_46472_();
    	    	
    	// Dimensions found in PlanetConfigs.planet_id_map store their dim_id_path, and every other
    	// dimension stores "generic".
    	CompoundTag tag = stack.m_41698_("data");

    	// Known planet
    	if(PlanetConfigs.planet_id_map.containsKey(dimKey))
    		 tag.m_128359_("loc", PlanetConfigs.planet_id_map.get(dimKey).dim_id_path);
    	// Generic "environment"
    	else
    		tag.m_128359_("loc", "generic");
    }
    
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag context)
    {
        // A stack never passed to AddLocation has no "loc" and gets no tooltip line.
        CompoundTag tag = stack.m_41698_("data");
        
        // Couldn't find?
        if (!tag.m_128441_("loc")) return;

        // Else add the location to the component
        String location = tag.m_128461_("loc");
        
        // An empty location shows "Generic" without a map lookup.
        if (location == null || location.isEmpty())
        {
        	tooltip.add(new TranslatableComponent("Generic").m_130940_(ChatFormatting.AQUA));
            return;
        }

    	// The stored path goes back through PlanetConfigs.DimKey to find its map entry. A path
    	// with no entry also falls back to "Generic".
    	if(PlanetConfigs.planet_id_map.containsKey(PlanetConfigs.DimKey(location)))
    		tooltip.add(new TranslatableComponent(PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey(location)).translatable).m_130940_(ChatFormatting.AQUA));
    	else
    		tooltip.add(new TranslatableComponent("Generic").m_130940_(ChatFormatting.AQUA));
    }
}
