// Stand-in for Architectury's DeferredRegister: queues entries for one game registry; after register() they are added when the game fires its registry phase, in the game's registry order.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
	// The order in which the game fills its registries: blocks before items, items before entity types, and so on.
	private static final List<ResourceKey<?>> ORDER = List.of(Registry.f_122901_, Registry.f_122899_, Registry.f_122904_, Registry.f_122898_, Registry.f_122900_, Registry.f_122903_, Registry.f_122907_, Registry.f_122913_, Registry.f_122915_, Registry.f_122914_);
	private static final List<DeferredRegister<?>> ARMED = new ArrayList<>();
	private final String modid;
	private final ResourceKey<Registry<T>> key;
	private final List<Entry<? extends T>> queue = new ArrayList<>();

	private DeferredRegister(String modid, ResourceKey<Registry<T>> key) {
		this.modid = modid;
		this.key = key;
	}

	public static <T> DeferredRegister<T> create(String modid, ResourceKey<Registry<T>> key) { return new DeferredRegister<>(modid, key); }

	public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
		Entry<R> e = new Entry<>(new ResourceLocation(modid, name), supplier);
		queue.add(e);
		return e;
	}

	public void register() {
		ARMED.add(this);
	}

	public Registrar<T> getRegistrar() { return new Registrar<>(Registry.of(key)); }

	// The game's registry phase: every armed register adds its queued entries, registry by registry in game order.
	public static synchronized void registerAll() {
		List<DeferredRegister<?>> todo = new ArrayList<>(ARMED);
		todo.sort(Comparator.comparingInt(d -> ORDER.indexOf(d.key) < 0 ? ORDER.size() : ORDER.indexOf(d.key)));
		ARMED.clear();
		for (DeferredRegister<?> d : todo) d.flush();
	}

	private void flush() {
		for (Entry<? extends T> e : queue) if (e.value == null) e.add();
	}

	private class Entry<R extends T> implements RegistrySupplier<R> {
		private final ResourceLocation id;
		private final Supplier<? extends R> factory;
		private R value;

		Entry(ResourceLocation id, Supplier<? extends R> factory) {
			this.id = id;
			this.factory = factory;
		}

		void add() { value = Registry.of(key).register(id, factory.get()); }

		public R get() {
			// Reading an armed entry early fills every armed register now; Architectury throws
			// until the game's registry phase.
			if (value == null && ARMED.contains(DeferredRegister.this)) registerAll();
			if (value == null) throw new NullPointerException("Registry object not present: " + id);
			return value;
		}

		@Override public String toString() { return "RegistrySupplier[" + id + "]"; }
	}
}
