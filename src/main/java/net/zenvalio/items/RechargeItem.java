package net.zenvalio.items;

import java.util.HashSet;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Moves "level" from the used stack's "oxygen" tag into the head-slot item's tag. The helmet is
 * topped up only to ITEM_MAX_STORAGE.
 */
public class RechargeItem extends Item
{
	// List of items that are rechargable.
	public static HashSet<String> valid_chargables = new HashSet<>();
	
	// Max amount of oxygen to store.
	public static int ITEM_MAX_STORAGE = 1000;
	
	/**
	 * Matched exactly against helmet.m_41778_(), so a new chargeable helmet needs its string added
	 * here.
	 */
	static
	{
		valid_chargables.add("item.zenvalio.enviro_helmet");
		valid_chargables.add("item.zenvalio.cooling_helmet");
		valid_chargables.add("item.zenvalio.oxygen_tank");
		valid_chargables.add("item.zenvalio.enhanced_helmet");
		valid_chargables.add("item.zenvalio.reinforced_helmet");
	}
	
	// Constructor for the item
    public RechargeItem(Properties settings) 
    {
        super(settings);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player playerEntity, InteractionHand hand) 
    {    	
        // Get helmet
        ItemStack helmet = playerEntity.m_6844_(EquipmentSlot.HEAD);
        
        // If there is a valid helmet
        if(helmet != null && valid_chargables.contains(helmet.m_41778_()))
        {
        	// Get the oxygen data of the helmet
        	CompoundTag helmetTag = helmet.m_41698_("oxygen");
            
            // The source is the stack in the hand that triggered this use.
            ItemStack tank = playerEntity.m_21120_(hand);
            
            // And get the NBT data for the tank's oxygen
            CompoundTag tankTag = tank.m_41698_("oxygen");
            
            // If no level present, give a defaulted 0
            if (!helmetTag.m_128441_("level")) helmetTag.m_128405_("level", 0);
            
            // Both stacks get a "level" of 0 even if nothing moves. Example: helmet 700, tank 500
            // gives need 300 and transfer 300, leaving 200 in the tank. A helmet at or over the
            // maximum, or an empty tank, moves nothing.
            if (!tankTag.m_128441_("level")) tankTag.m_128405_("level", 0);
            
            // Space left in the helmet
            int need = ITEM_MAX_STORAGE - helmetTag.m_128451_("level");
            
            // Available oxygen in tank
            int avail = tankTag.m_128451_("level");
            
            // Minimum of the needed and the available oxygen
            int transfer = Integer.min(need, avail);
            
            // And do the transfer
            if (transfer > 0)
            {
            	// Transfer to the helmet
                helmetTag.m_128405_("level", helmetTag.m_128451_("level") + transfer);

                // And remove it from the tank
                tankTag.m_128405_("level", tankTag.m_128451_("level") - transfer);

                // The sound plays only when oxygen actually moved.
                playerEntity.m_5496_(SoundEvents.f_12320_, 1.0f, 1f);
            }
        }

        // The held stack is returned the same way whether or not anything was transferred.
        return InteractionResultHolder.m_19098_(playerEntity.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag context)
    {
        CompoundTag tag = stack.m_41698_("oxygen");
        
        // Couldn't find?
        if (!tag.m_128441_("level"))
        	return;

        // Else add the oxygen to the component
        int level = tag.m_128451_("level");
        
        // Same rule as EnviroArmor: only a positive level adds a line.
        if (level > 0)
        	tooltip.add(new TranslatableComponent("Oxygen: " + level).m_130940_(ChatFormatting.AQUA));
    }
}
