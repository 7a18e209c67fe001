package net.zenvalio.forge.screens;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.forge.machines.AutoConstructor;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * One machine slot at index 0, with the player's 36 slots from index 1. Shift-click therefore
 * sends player stacks only into slot 0.
 */
public class AutoConstructorMenu extends MachineMenu<AutoConstructor.ThisBlockEntity> {
	/**
	 * Registered in AgapeSpaceMod.MENUS by the Forge entry point.
	 */
	public static RegistrySupplier<MenuType<AutoConstructorMenu>> MENU_TYPE;

	public AutoConstructorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
		// The client reads the machine's position from the buffer and starts with a fresh
		// DelegateData, which the data slots fill.
		this(containerId, inventory, buf.m_130135_(), new DelegateData());
	}

	public AutoConstructorMenu(int id, Inventory inventory, BlockPos blockPos, DelegateData propertyDelegate) {
		// One slot, the material the constructor places.
		super(MENU_TYPE.get(), id, inventory, blockPos, propertyDelegate, 80, 35);
	}
}
