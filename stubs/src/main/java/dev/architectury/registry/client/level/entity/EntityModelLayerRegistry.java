// Stand-in for Architectury's EntityModelLayerRegistry: the layer definition that bakes each model layer.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class EntityModelLayerRegistry {
	public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
		EntityRendererProvider.Context.LAYERS.put(location, definition);
	}
}
