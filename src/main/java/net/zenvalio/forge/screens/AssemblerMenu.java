package net.zenvalio.forge.screens;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.forge.machines.Assembler;
import net.zenvalio.screens.DelegateData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * Machine slots 0 to 6 come before the 36 player slots, so shift-click treats indices below 7 as
 * the assembler's.
 */
public class AssemblerMenu extends MachineMenu<Assembler.ThisBlockEntity> {
	/**
	 * Registered in AgapeSpaceMod.MENUS by the Forge entry point.
	 */
	public static RegistrySupplier<MenuType<AssemblerMenu>> MENU_TYPE;

	public AssemblerMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
		// The client reads the machine's position from the buffer and starts with a fresh
		// DelegateData, which the data slots fill.
		this(containerId, inventory, buf.m_130135_(), new DelegateData());
	}

	public AssemblerMenu(int id, Inventory inventory, BlockPos blockPos, DelegateData propertyDelegate) {
		// Inputs 0 to 4 in a row under the blueprint's listed items, output 5 and blueprint 6 below.
		super(MENU_TYPE.get(), id, inventory, blockPos, propertyDelegate, 8, 18, 26, 18, 44, 18, 62, 18, 80, 18, 116, 54, 8, 54);
	}
}
