package net.zenvalio.mixin;

import net.zenvalio.TextureSwapperConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Binds the swapped clouds texture in the cloud pass of dimensions with a CLOUDS swap; every other
 * dimension keeps the vanilla clouds.
 */
@Mixin (LevelRenderer.class)
public class CloudsMixin {

	// Replaces only the texture argument of renderClouds' setShaderTexture call. When the current
	// dimension has no clouds swap, the vanilla texture passes through unchanged.
	@ModifyArg(method = "renderClouds", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/resources/ResourceLocation;)V"), index = 1)
	private ResourceLocation onBindClouds(ResourceLocation texture) {
		ResourceKey<Level> dim = Minecraft.m_91087_().f_91073_.m_46472_();
		return TextureSwapperConfig.clouds_by_dim.getOrDefault(dim, texture);
	}
}
