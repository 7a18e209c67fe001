package net.zenvalio.forge.screens;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.forge.machines.LifeSupportBlock;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * Two machine slots at indices 0 and 1, with the player's 36 slots from index 2. Shift-click fills
 * slot 0 before slot 1.
 */
public class LifeSupportMenu extends MachineMenu<LifeSupportBlock.ThisBlockEntity> {
	/**
	 * Registered in AgapeSpaceMod.MENUS by the Forge entry point.
	 */
	public static RegistrySupplier<MenuType<LifeSupportMenu>> MENU_TYPE;

	public LifeSupportMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
		// The client reads the machine's position from the buffer and starts with a fresh
		// DelegateData, which the data slots fill.
		this(containerId, inventory, buf.m_130135_(), new DelegateData());
	}

	public LifeSupportMenu(int id, Inventory inventory, BlockPos blockPos, DelegateData propertyDelegate) {
		// Slot 0 takes the oxygen refill item, slot 1 the item to charge.
		super(MENU_TYPE.get(), id, inventory, blockPos, propertyDelegate, 56, 35, 104, 35);
	}
}
