// Stand-in for Architectury's RegistrySupplier: a handle to a queued registry entry; get() gives the object once its register has run.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

public interface RegistrySupplier<T> extends Supplier<T> {
}
