/*
 * Registers a blueprint item that stacks to 1 and whose tooltip names the recipe it carries. The
 * tooltip looks up the "contents" subtag's "output" string in TechConfig.blueprints and shows that
 * formula's translation key in aqua. The assembler screen reads this same subtag to lay out the
 * inputs.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.TechConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BlueprintItem extends Item {

    public static final RegistrySupplier<Item> BLUEPRINT = AgapeSpaceMod.ITEMS.register("blueprint", () -> new BlueprintItem(new Item.Properties().m_41487_(1).m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    /**
     * The body is empty; calling it makes the class load, which runs the static BLUEPRINT
     * registration.
     */
    public static void init(){}
    
    public BlueprintItem(Item.Properties settings){
        super(settings);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag context){
        CompoundTag tag = stack.m_41698_("contents");
        // A blueprint with no contents, no output or an output missing from TechConfig.blueprints
        // adds no tooltip line.
        if(tag == null || !tag.m_128441_("output")){
            return;
        }
        String output = tag.m_128461_("output");
        if(output != null){
            if(TechConfig.blueprints.containsKey(output)){
                TechConfig.BlueprintFormula bp = TechConfig.blueprints.get(output);
                tooltip.add((new TranslatableComponent(bp.translationKey)).m_130940_(ChatFormatting.AQUA));
            }
        }
    }

}
