// Stand-in for Architectury's EntityRendererRegistry: hands an entity type's renderer provider to the game.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRendererRegistry {
	public static <T extends Entity> void register(Supplier<? extends EntityType<? extends T>> type, EntityRendererProvider<T> provider) {
		EntityRenderers.m_174036_(type.get(), provider);
	}
}
