/*
 * Defines an item that places a vehicle entity, chosen by spawnTarget, at the player's block
 * position and uses up one item. Only the server side acts. Each case follows the same steps:
 * build the entity through its type with the COMMAND spawn type, add it to the level, then shrink
 * the held stack. The return value always comes from the superclass use call.
 */
package net.zenvalio.items;

import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntitySpawner extends Item{

    /**
     * This string is compared against five literal names. Anything else spawns nothing and leaves
     * the stack untouched.
     */
    String spawnTarget;
    
    public EntitySpawner(Properties properties, String spawn_identifier){
        super(properties);
        spawnTarget = spawn_identifier;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand) {
        // The ServerLevel casts below are valid only because this check keeps the client side out.
        if(!level.f_46443_) {
            switch (spawnTarget) {
                case "rocket_ship":
                    // The create call only builds the entity; the add call places it in the level.
                    RocketShip rocket = RocketShip.ROCKET_SHIP.get().m_20655_((ServerLevel) level, null, null, null,
                            player.m_142538_(), MobSpawnType.COMMAND, false, false);
                    level.m_7967_(rocket);
                    // The stack shrinks only after the entity has been added, and each case does
                    // this itself.
                    player.m_21120_(interactionHand).m_41774_(1);
                    break;
                case "hoverbike":
                    Hoverbike hoverbike = Hoverbike.HOVERBIKE.get().m_20655_((ServerLevel) level, null, null, null,
                            player.m_142538_(), MobSpawnType.COMMAND, false, false);
                    level.m_7967_(hoverbike);
                    player.m_21120_(interactionHand).m_41774_(1);
                    break;
                case "cloud_shuttle":
                    CloudShuttle cloudShuttle = CloudShuttle.CLOUD_SHUTTLE.get().m_20655_((ServerLevel) level, null, null, null,
                            player.m_142538_(), MobSpawnType.COMMAND, false, false);
                    level.m_7967_(cloudShuttle);
                    player.m_21120_(interactionHand).m_41774_(1);
                    break;
                case "mmu":
                    MobileMiningUnit mmu = MobileMiningUnit.MMU.get().m_20655_((ServerLevel) level, null, null, null,
                            player.m_142538_(), MobSpawnType.COMMAND, false, false);
                    level.m_7967_(mmu);
                    player.m_21120_(interactionHand).m_41774_(1);
                    break;
                case "submarine":
                    Submarine submarine = Submarine.SUBMARINE.get().m_20655_((ServerLevel) level, null, null, null,
                            player.m_142538_(), MobSpawnType.COMMAND, false, false);
                    level.m_7967_(submarine);
                    player.m_21120_(interactionHand).m_41774_(1);
                    break;
            }

        }
        // Both the spawning server path and the client path return whatever the base Item use
        // returns.
        return super.m_7203_(level, player, interactionHand);
    }

}
