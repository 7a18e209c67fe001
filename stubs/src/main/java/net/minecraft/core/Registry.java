// Stand-in for Minecraft's Registry: registry keys, and per registry a name<->object table that refuses a name twice.
package net.minecraft.core;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Registry<T> implements Iterable<T> {
	private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new ConcurrentHashMap<>();
	public static final ResourceKey<Registry<Level>> f_122819_ = key("dimension");
	public static final ResourceKey<Registry<Fluid>> f_122899_ = key("fluid");
	public static final ResourceKey<Registry<Block>> f_122901_ = key("block");
	public static final ResourceKey<Registry<EntityType<?>>> f_122903_ = key("entity_type");
	public static final ResourceKey<Registry<Item>> f_122904_ = key("item");
	public static final ResourceKey<Registry<BlockEntityType<?>>> f_122907_ = key("block_entity_type");
	public static final ResourceKey<Registry<MenuType<?>>> f_122913_ = key("menu");
	public static final ResourceKey<Registry<RecipeType<?>>> f_122914_ = key("recipe_type");
	public static final ResourceKey<Registry<RecipeSerializer<?>>> f_122915_ = key("recipe_serializer");
	public static final ResourceKey<Registry<SoundEvent>> f_122898_ = key("sound_event");
	public static final ResourceKey<Registry<MobEffect>> f_122900_ = key("mob_effect");
	public static final Registry<Item> f_122827_ = of(f_122904_);

	private final ResourceKey<? extends Registry<T>> key;
	private final BiMap<ResourceLocation, T> entries = HashBiMap.create();

	private Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	private static <T> ResourceKey<Registry<T>> key(String name) { return ResourceKey.m_135788_(new ResourceLocation(name)); }

	// The game registry a registry key names, made on first use.
	@SuppressWarnings("unchecked")
	public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>(key));
	}

	// Adds value under id; a name already taken is refused, as in the game.
	public synchronized <V extends T> V register(ResourceLocation id, V value) {
		if (entries.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
		entries.put(id, value);
		if (value instanceof ForgeRegistryEntry<?> e) e.setRegistryName(id);
		return value;
	}

	/**
	 * An unknown id gives null; the game's item registry is defaulted and gives air.
	 */
	public T m_7745_(ResourceLocation id) { return entries.get(id); }
	public ResourceLocation m_7981_(T value) { return entries.inverse().get(value); }
	public Iterator<T> iterator() { return entries.values().iterator(); }

	static {
		// Loading these classes runs their static registrations, filling the tables when Registry
		// loads, where the game fills them in its bootstrap.
		for (String c : new String[] { "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.sounds.SoundEvents", "net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects" })
			try {
				Class.forName(c);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
	}
}
