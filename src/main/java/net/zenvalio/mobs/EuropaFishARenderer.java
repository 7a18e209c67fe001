/*
 * Renders EuropaFishA entities with the europa_fish_a model and one fixed texture that m_5478_
 * returns for every entity. The one-argument constructor builds the model from the context's layer
 * at europa_fish_a.LAYER_LOCATION and uses a 0.3 shadow radius. The three-argument form takes the
 * model and shadow radius from the caller.
 */
package net.zenvalio.mobs;

import net.zenvalio.models.europa_fish_a;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EuropaFishARenderer
        extends MobRenderer<EuropaFishA, europa_fish_a> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/entity/europa_fish_a.png");
    public EuropaFishARenderer(EntityRendererProvider.Context context, europa_fish_a entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
    }
    public EuropaFishARenderer(EntityRendererProvider.Context context) {
        super(context, new europa_fish_a(context.m_174023_(europa_fish_a.LAYER_LOCATION)), 0.3f);
    }
    @Override
    public ResourceLocation m_5478_(EuropaFishA entity) {
        return TEXTURE;
    }
}
