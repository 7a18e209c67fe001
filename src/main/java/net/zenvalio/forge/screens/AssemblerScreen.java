/*
 * Draws the assembler's container screen from the menu passed to the constructor. The background
 * pass draws the texture, then an energy bar scaled from menu property 0 against
 * Assembler.ThisBlockEntity.max_energy. If container slot 6 holds a blueprint whose "contents"
 * subtag names an "output" found in TechConfig.blueprints, it then lays out one column per formula
 * input, with a count or check mark taken from properties 1 to 5. The top-level render call runs
 * the background, then the superclass pass, then tooltips.
 */
package net.zenvalio.forge.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.TechConfig;
import net.zenvalio.forge.machines.Assembler;
import net.zenvalio.items.BlueprintItem;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AssemblerScreen extends AbstractContainerScreen<AssemblerMenu>{

    private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/gui/assembler_screen.png");
    private static final ResourceLocation METER = new ResourceLocation("zenvalio", "textures/gui/meter_line.png");
    
    /**
     * Holds the same menu the superclass receives, so the background pass can read its property
     * delegate and its entity's slots.
     */
    AssemblerMenu menu;
    
    public AssemblerScreen(AssemblerMenu handler, Inventory playerInventory, Component title){
        super(handler, playerInventory, title);
        this.menu = handler;
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks){
        this.m_7333_(matrixStack);
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack matrices, float delta, int mouseX, int mouseY){
        // All four colour values are set to 1.0 before binding, so the texture is drawn untinted.
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.m_157456_(0, TEXTURE);
        int x = this.f_97735_;
        int y = this.f_97736_;
        this.m_93228_(matrices, x, y, 0, 0, this.f_97726_, this.f_97727_);

        if(menu != null){
            // Properties 1 to 5 become rem[0] to rem[4], one per input column, because property 0
            // is reserved for stored energy.
            int rem[] = new int[5];
            for(int i = 0; i < 5; i++) rem[i] = menu.propertyDelegate.m_6413_(i+1);

            double power = menu.propertyDelegate.m_6413_(0);
            double maxpower = Assembler.ThisBlockEntity.max_energy;
            // Example: 500 of 1000 gives pct 0.5, so (int)(0.5*55) is 27 and the bar starts at
            // y+38 with height 31. The bottom edge always stays at y+69 and the bar grows upward,
            // up to a top of y+10 when full.
            double pct = power/maxpower;

            RenderSystem.m_157456_(0, METER);
            // At or below 0.001 nothing is drawn, so an empty store shows no bar rather than the
            // fixed 4-pixel base.
            if(pct > 0.001){
                this.m_93228_(matrices, x + 150, y + 65 - (int)(pct*55), 0, 0, 16, 4 + (int)(pct*55));
            }

            ItemStack blueprint = menu.entity.m_8020_(6); // blueprint_slot
            if(!blueprint.m_41619_() && blueprint.m_41720_() == BlueprintItem.BLUEPRINT.get()){
                CompoundTag tag = blueprint.m_41698_("contents");
                // Returning here ends only the blueprint part; the background and meter are
                // already drawn.
                if(tag == null || !tag.m_128441_("output")){
                    return;
                }
                String output = tag.m_128461_("output");
                if(output != null && TechConfig.blueprints.containsKey(output)){
                    TechConfig.BlueprintFormula bp = TechConfig.blueprints.get(output);
                    for(int i = 0; i < bp.inputs.size(); i++){
                    
                        // Column i starts 8+18*i pixels from the left, so i=2 sits at x+44. The
                        // input's item is drawn first and the fixed second item is drawn over it
                        // at the same spot.
                        this.f_96542_.m_115123_(new ItemStack(AgapeSpaceMod.ITEMS.getRegistrar().get(bp.inputs.get(i)), 1), 8 + i*18 + x,  18 + y);
                        this.f_96542_.m_115123_(new ItemStack(Items.f_42191_, 1), 8 + i*18 + x,  18 + y);

                        // The hover box is 16 pixels wide with an exclusive right edge and 17 tall
                        // with an inclusive bottom edge. The input tooltip appears only while
                        // container slot i is still empty.
                        if(mouseX >= 8 + i*18 + x && mouseX < 8 + i*18 + x + 16 && mouseY >= 18+y && mouseY <= 18+y+16 && this.menu.entity.m_8020_(i).m_41619_()){
                            m_6057_(matrices, new ItemStack(AgapeSpaceMod.ITEMS.getRegistrar().get(bp.inputs.get(i)), 1), mouseX, mouseY);
                        }

                        // A count of zero or less shows the check mark; any positive remainder
                        // shows the number.
                        String amt = "\u2713";
                        if(rem[i] > 0) amt = "" + rem[i];
                        // Centring example: text 12 pixels wide gives halfWidth 6, so column 0
                        // text starts at x+10, because 8+9-1 = 16 is the column centre. The text
                        // sits 20 pixels below the icon row in opaque green ARGB.
                        int halfWidth = this.f_96547_.m_92895_(amt)/2;
                        this.f_96547_.m_92889_(matrices, new TextComponent(amt), 8 + i*18 + x - halfWidth + 9 - 1,  18 + 20 + y, 0xFF44FF44);
                    }
                }
            }
        }
    }

    @Override
    protected void m_7025_(PoseStack poseStack, int x, int y){
        super.m_7025_(poseStack, x, y);
    }
}
