/*
 * Registers eight armor pieces, one per slot (head, chest, legs, feet) for each of two materials,
 * through AgapeSpaceMod.CreateArmorItem, and defines an ArmorItem subclass whose tooltip shows the
 * oxygen stored on a stack. The amount is kept in the stack's "oxygen" compound under the integer
 * key "level", the same layout RechargeItem reads and writes when it moves oxygen from a tank into
 * a helmet. Calling init() loads the class, which makes the static registrations run.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EnviroArmor extends ArmorItem
{
	// Initializing items
	public static final RegistrySupplier<Item> ENVIRO_HELMET = AgapeSpaceMod.CreateArmorItem("enviro_helmet", EnviroMaterial.ENVIRO_MAT, EquipmentSlot.HEAD);
	public static final RegistrySupplier<Item> ENVIRO_ARMOR = AgapeSpaceMod.CreateArmorItem("enviro_armor", EnviroMaterial.ENVIRO_MAT, EquipmentSlot.CHEST);
	public static final RegistrySupplier<Item> ENVIRO_LEGS = AgapeSpaceMod.CreateArmorItem("enviro_legs", EnviroMaterial.ENVIRO_MAT, EquipmentSlot.LEGS);
	public static final RegistrySupplier<Item> ENVIRO_FEET = AgapeSpaceMod.CreateArmorItem("enviro_feet", EnviroMaterial.ENVIRO_MAT, EquipmentSlot.FEET);
	
	/**
	 * The cooling set covers the same four slots as the enviro set but uses
	 * CoolingMaterial.COOLING_MAT.
	 */
	public static final RegistrySupplier<Item> COOLING_HELMET = AgapeSpaceMod.CreateArmorItem("cooling_helmet", CoolingMaterial.COOLING_MAT, EquipmentSlot.HEAD);
	public static final RegistrySupplier<Item> COOLING_ARMOR = AgapeSpaceMod.CreateArmorItem("cooling_armor", CoolingMaterial.COOLING_MAT, EquipmentSlot.CHEST);
	public static final RegistrySupplier<Item> COOLING_LEGS = AgapeSpaceMod.CreateArmorItem("cooling_legs", CoolingMaterial.COOLING_MAT, EquipmentSlot.LEGS);
	public static final RegistrySupplier<Item> COOLING_FEET = AgapeSpaceMod.CreateArmorItem("cooling_feet", CoolingMaterial.COOLING_MAT, EquipmentSlot.FEET);
	
	// Init function, mainly to make sure all references to this class initializes this class
	public static void init() { }
	
    /**
     * Material, slot and properties go straight to ArmorItem, and no extra state is kept.
     */
    public EnviroArmor(ArmorMaterial armorMaterial, EquipmentSlot equipmentSlot, Properties properties) 
    {
        super(armorMaterial, equipmentSlot, properties);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag tooltipFlag) 
    {
        // Oxygen is read from the nested "oxygen" compound, not from the stack's root tag.
        CompoundTag tag = stack.m_41698_("oxygen");
        
        // A stack that has never been charged has no "level" entry, so it gets no oxygen line.
        if(!tag.m_128441_("level"))
        	return;

        int lvl = tag.m_128451_("level");
        
        // A level of 0 or below adds nothing. For example, level 350 adds "Oxygen: 350" in aqua.
        if(lvl > 0)
        	tooltip.add(new TranslatableComponent("Oxygen: " + lvl).m_130940_(ChatFormatting.AQUA));
    }
}
