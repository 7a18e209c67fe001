// Stand-in for Minecraft's ItemEntity: a dropped item stack lying or falling in the level.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.f_20461_, level);
		m_6034_(x, y, z);
		item = stack;
	}

	// an item's gravity pulls before it moves
	@Override protected double gravity() { return 0; }
	/**
	 * No despawn after 6000 ticks and no merging here, unlike Minecraft.
	 */
	@Override public void m_8119_() {
		if (!m_20068_()) m_5997_(0, -0.04, 0);
		super.m_8119_();
		if (item.m_41619_()) m_146870_();
	}
	@Override protected void m_7380_(CompoundTag tag) { tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }
	@Override protected void m_7378_(CompoundTag tag) { item = ItemStack.m_41712_(tag.m_128469_("Item")); }
}
