// Stand-in for Minecraft's Cod: a plain fish (this host has no cod bucket item, so its bucket stack is empty).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Cod extends AbstractFish {
	public Cod(EntityType<? extends Cod> type, Level level) { super(type, level); }

	@Override public ItemStack m_28282_() { return ItemStack.f_41583_; }
}
