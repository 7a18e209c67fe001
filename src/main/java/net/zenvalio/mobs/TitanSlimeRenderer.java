/*
 * Renders every Slime handed to it with the titan_slime texture, while the drawing itself is
 * inherited from SlimeRenderer.
 */
package net.zenvalio.mobs;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Slime;

public class TitanSlimeRenderer extends SlimeRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/entity/titan_slime.png");
    public TitanSlimeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    public ResourceLocation m_5478_(Slime tsEntity) {
        return TEXTURE;
    }
}
