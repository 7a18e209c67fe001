/*
 * Supplies the constant values for the enviro armor material through one shared instance,
 * ENVIRO_MAT. Every method returns a fixed value, and the two that take an EquipmentSlot ignore
 * it, so all four slots get the same numbers.
 */
package net.zenvalio.items;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class EnviroMaterial implements ArmorMaterial
{
	public static EnviroMaterial ENVIRO_MAT = new EnviroMaterial();
	
	@Override
	public int m_7366_(EquipmentSlot equipmentSlot)
	{
		return 1000;
	}

	@Override
	public int m_7365_(EquipmentSlot equipmentSlot)
	{
		return 2;
	}

	@Override
	public int m_6646_()
	{
		return 0;
	}

	@Override
	public SoundEvent m_7344_()
	{
		return SoundEvents.f_12642_;
	}

	@Override
	public Ingredient m_6230_()
	{
		// The ingredient matches exactly one item.
		return Ingredient.m_43929_(new ItemLike[]{Items.f_41870_});
	}

	@Override
	public String m_6082_()
	{
		return "enviro";
	}

	@Override
	public float m_6651_()
	{
		return 2;
	}

	@Override
	public float m_6649_()
	{
		return 0;
	}
}
