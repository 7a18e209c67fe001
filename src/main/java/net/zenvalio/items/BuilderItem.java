/*
 * Defines an item with no behaviour of its own; the factory registers one under the given name in
 * the mod's item registry and tab and returns the deferred supplier.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.item.Item;

public class BuilderItem extends Item{
    public BuilderItem(Properties properties){
        super(properties);
    }

    public static RegistrySupplier<Item> CreateBuilderItem(String name){
        RegistrySupplier<Item> item = AgapeSpaceMod.ITEMS.register(name, () -> new BuilderItem(new Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
        return item;
    }
}
