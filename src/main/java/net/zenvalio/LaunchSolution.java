package net.zenvalio;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Guidance for a rocket: launch_target is the namespaced dimension id it flies to and id is the
 * planet id, the same key LAUNCH_SOL_MAP uses.
 */
public class LaunchSolution extends Item {
    public String launch_target;
    public int id;
    String translationKey;

    /**
     * The dimension is kept as launch_target and the planet id as id.
     */
    public LaunchSolution(Properties properties, String dimension, int planetId, String translationKey) {
        super(properties);
        this.launch_target = dimension;
        this.id = planetId;
        this.translationKey = translationKey;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag context) {
        // The tooltip is only the translated key in aqua, whatever the tooltip flag.
        tooltip.add((new TranslatableComponent(translationKey)).m_130940_(ChatFormatting.AQUA));
    }
}
