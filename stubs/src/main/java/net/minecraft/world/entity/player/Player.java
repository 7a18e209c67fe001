// Stand-in for Minecraft's Player: a living entity with an inventory, and an open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	public AbstractContainerMenu f_36096_;

	protected Player(Level level) { super(EntityType.f_20532_, level); }

	public Inventory m_150109_() { return inventory; }
	/**
	 * Never creative here, where the game reads the player's game mode.
	 */
	public boolean m_7500_() { return false; }
	@Override public boolean m_5833_() { return false; }
	/**
	 * Plays nothing in this stub.
	 */
	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}

	// equipment lives in the inventory: the selected slot, the off hand and the armour list
	@Override public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.m_36056_();
			case OFFHAND -> inventory.f_35976_.get(0);
			case FEET -> inventory.f_35975_.get(0);
			case LEGS -> inventory.f_35975_.get(1);
			case CHEST -> inventory.f_35975_.get(2);
			case HEAD -> inventory.f_35975_.get(3);
		};
	}
	@Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
			case OFFHAND -> inventory.f_35976_.set(0, stack);
			case FEET -> inventory.f_35975_.set(0, stack);
			case LEGS -> inventory.f_35975_.set(1, stack);
			case CHEST -> inventory.f_35975_.set(2, stack);
			case HEAD -> inventory.f_35975_.set(3, stack);
		}
	}

	// right click on an entity
	public InteractionResult m_36157_(Entity e, InteractionHand hand) { return e.m_6096_(this, hand); }

	// menus open only for the server's player
	public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }
	// players are not saved as entities, so they have no encode id
	@Override public String m_20078_() { return null; }
}
