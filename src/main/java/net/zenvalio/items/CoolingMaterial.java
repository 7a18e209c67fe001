/*
 * Supplies fixed values for the "cooling" armor material through the shared COOLING_MAT instance.
 * The slot-based methods return the same number for every slot. Repairs use a single vanilla item.
 */
package net.zenvalio.items;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class CoolingMaterial implements ArmorMaterial {

    /**
     * Only this instance is created in the code shown, so every armor item built on it shares
     * these constant values.
     */
    public static CoolingMaterial COOLING_MAT = new CoolingMaterial();

    @Override
    public int m_7366_(EquipmentSlot equipmentSlot) {
        // 1000 is returned for every slot; the argument is never read.
        return 1000;
    }

    @Override
    public int m_7365_(EquipmentSlot equipmentSlot) {
        return 2;
    }

    @Override
    public int m_6646_() {
        return 0;
    }

    @Override
    public SoundEvent m_7344_(){
        return SoundEvents.f_12642_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(new ItemLike[]{Items.f_41870_});
    }

    @Override
    public String m_6082_() {
        return "cooling";
    }

    @Override
    public float m_6651_() {
        return 2.0f;
    }

    @Override
    public float m_6649_() {
        return 0.0f;
    }

}
