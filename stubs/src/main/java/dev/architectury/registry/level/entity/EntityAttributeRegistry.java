// Stand-in for Architectury's EntityAttributeRegistry: binds attribute sets to entity types, looked up when a living entity is made.
package dev.architectury.registry.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class EntityAttributeRegistry {
	private static final Map<Supplier<? extends EntityType<? extends LivingEntity>>, Supplier<AttributeSupplier.Builder>> BINDINGS = new LinkedHashMap<>();

	public static void register(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<AttributeSupplier.Builder> attributes) {
		BINDINGS.put(type, attributes);
	}

	// the last set bound to this type (types are resolved late, once their registry holds them)
	public static AttributeSupplier get(EntityType<?> type) {
		AttributeSupplier found = null;
		for (Map.Entry<Supplier<? extends EntityType<? extends LivingEntity>>, Supplier<AttributeSupplier.Builder>> e : BINDINGS.entrySet())
			if (e.getKey().get() == type) found = e.getValue().get().m_22265_();
		return found;
	}
}
