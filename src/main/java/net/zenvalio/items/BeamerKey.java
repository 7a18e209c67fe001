/*
 * Provides a target-marking item and a helper that drops a server player onto the surface of a
 * dimension. Using the key while m_6047_ is true writes the player's x, y and z as doubles into
 * the stack's tag and renames the stack with the truncated coordinates. Any other use just reports
 * success. ImmediateTeleportSafety does not read that tag: callers supply the dimension and the
 * column themselves.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BeamerKey extends Item{
    public BeamerKey(Properties properties){
        super(properties);
    }

    /**
     * Registration is deferred; the returned supplier yields the item once the registry has been
     * populated.
     */
    public static RegistrySupplier<Item> CreateBeamerKeyItem(String name){
        RegistrySupplier<Item> item = AgapeSpaceMod.ITEMS.register(name, () -> new BeamerKey(new Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
        return item;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand){
        if(player.m_6047_()){
            // A fresh tag replaces the stack's whole tag, so any data it carried before is
            // dropped.
            CompoundTag tag = new CompoundTag();
            tag.m_128347_("x", player.m_20185_());
            tag.m_128347_("y", player.m_20186_());
            tag.m_128347_("z", player.m_20189_());
            player.m_21120_(hand).m_41751_(tag);
            // The (int) casts truncate toward zero, so an x of -3.7 is shown as -3 while the tag
            // keeps the exact double.
            player.m_21120_(hand).m_41714_(new TranslatableComponent("Target").m_130946_(": " + (int)player.m_20185_() + "," + (int)player.m_20186_() + "," + (int)player.m_20189_()));
        }
        // Both branches return SUCCESS with the held stack unchanged in count.
        return new InteractionResultHolder(InteractionResult.SUCCESS, player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag context){
        tooltip.add((new TranslatableComponent("tooltip.zenvalio.beameritem")).m_130940_(ChatFormatting.AQUA));
    }
    
    
    /**
     * Only a ServerPlayer is moved; any other living entity is ignored. The y of pos is replaced
     * during the scan, so only its x and z matter.
     */
    public static void ImmediateTeleportSafety(LivingEntity livingEntity, ResourceKey<Level> dim, BlockPos pos){ 
        AgapeSpaceMod.log("ATTEMPTING IMMEDIATE PLAYER BEAM");
        if(livingEntity instanceof ServerPlayer playerEntity){
            ServerLevel targetLevel = playerEntity.m_20194_().m_129880_(dim);

            // scan down from the build limit to the first solid, non-lava block
            for(int y = targetLevel.m_151558_(); y > 0; y--){ 
                // Each step rebuilds pos in the same column. If nothing qualifies at y 1 or above,
                // the loop ends without teleporting.
                pos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
                BlockState state = targetLevel.m_8055_(pos);
                // Air, the second listed block and blocks that are not solid (water, lava) are
                // skipped; the player lands one block above the first other block found.
                if(state.m_60734_() != Blocks.f_50016_ && state.m_60734_() != Blocks.f_50626_ && state.m_60767_().m_76333_()){
                    // The player lands on whole-block corner coordinates, one above the found
                    // block, with both rotation arguments 0.
                    playerEntity.m_8999_(targetLevel, (double)pos.m_123341_(), (double)(y + 1), (double)pos.m_123343_(), 0.0f, 0.0f);
                    return;
                }
            }
        }
    }


}
