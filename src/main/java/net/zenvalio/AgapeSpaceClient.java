/*
 * Sets up the client once at start: it registers the vehicle menu key and a post-tick listener
 * that asks the server to open the menu of whatever the local player rides. It also maps each menu
 * type to the screen built for it, registers the model layers and the entity renderers, and
 * creates the HUD. The menu-type lookups call get() on registry suppliers, so they need
 * AgapeSpaceModForge to have registered those types and run AgapeSpaceMod.init() first, which it
 * does before calling this. MachineScreen is the generic screen the three machine menus without a
 * screen of their own share.
 */
package net.zenvalio;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import io.netty.buffer.Unpooled;

import net.zenvalio.forge.screens.AssemblerMenu;
import net.zenvalio.forge.screens.AssemblerScreen;
import net.zenvalio.forge.screens.AutoConstructorMenu;
import net.zenvalio.forge.screens.BatteryBlockMenu;
import net.zenvalio.forge.screens.LifeSupportMenu;
import net.zenvalio.forge.screens.MachineMenu;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.mobs.CyberSpider;
import net.zenvalio.mobs.CyberVex;
import net.zenvalio.mobs.EuropaFishA;
import net.zenvalio.mobs.EuropaFishARenderer;
import net.zenvalio.mobs.Sentry;
import net.zenvalio.mobs.SpaceMite;
import net.zenvalio.mobs.SpacePirate;
import net.zenvalio.mobs.SpacePirateCommander;
import net.zenvalio.mobs.TitanSlime;
import net.zenvalio.mobs.TitanSlimeRenderer;
import net.zenvalio.mobs.VenusWorm;
import net.zenvalio.models.cloud_shuttle;
import net.zenvalio.models.cloud_shuttle_vehicle_renderer;
import net.zenvalio.models.europa_fish_a;
import net.zenvalio.models.hoverbike;
import net.zenvalio.models.hoverbike_vehicle_renderer;
import net.zenvalio.models.mmu;
import net.zenvalio.models.mmu_vehicle_renderer;
import net.zenvalio.models.rocket_vehicle;
import net.zenvalio.models.rocket_vehicle_renderer;
import net.zenvalio.models.submarine;
import net.zenvalio.models.submarine_vehicle_renderer;
import net.zenvalio.screens.HUD;
import net.zenvalio.screens.PortalBeamBlockScreen;
import net.zenvalio.screens.RocketEntityScreen;
import net.zenvalio.screens.StarshipControlScreen;
import net.zenvalio.screens.VehicleEntityScreen;
import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.SpaceVehicle;
import net.zenvalio.vehicles.Submarine;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.GhastRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ShulkerRenderer;
import net.minecraft.client.renderer.entity.SilverfishRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.VexRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;

/**
 * Client side of the mod: the vehicle menu key, the menu screens, the entity renderers with their
 * model layers, and the HUD. AgapeSpaceModForge calls init() once, on the client only.
 */
public class AgapeSpaceClient {
    // 86 is the V key.
    public static final KeyMapping keyBindingVehicleMenu = new KeyMapping("key.zenvalio.vehicle_menu", 86, "category.zenvalio");

    /**
     * Registers everything in one pass. A second call would register the key, the tick listener
     * and all the factories again.
     */
    public static void init() {
        KeyMappingRegistry.register(keyBindingVehicleMenu);
        // The listener runs after every client tick, so a key press is handled at most one tick
        // after it happens.
        ClientTickEvent.CLIENT_POST.register(client -> {
            // The loop repeats for as long as the key mapping call returns true, and each pass
            // sends its own packet.
            while (keyBindingVehicleMenu.m_90859_()) {
                // Stays null when there is no local player or the player rides nothing, and null
                // fails both instanceof tests, so nothing is sent.
                Entity vehicle = client.f_91074_ == null ? null : client.f_91074_.m_20202_();
                // The receivers skip two ints and read the vehicle's entity id.
                if (vehicle instanceof RocketShip || vehicle instanceof SpaceVehicle) {
                    // A fresh unpooled buffer is used for each packet, with three ints written in
                    // the order the receivers read them.
                    FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                    buf.writeInt(0);
                    buf.writeInt(0);
                    buf.writeInt(vehicle.m_142049_());
                    // The RocketShip test is made first, so a RocketShip always gets the rocket
                    // menu packet and any other SpaceVehicle gets the vehicle menu packet.
                    NetworkManager.sendToServer(vehicle instanceof RocketShip ? RocketShip.rocket_menu_packet : SpaceVehicle.vehicle_menu_packet, buf);
                }
            }
        });

        // Each factory takes the menu, the player inventory and the title, which is the shape of
        // the screen constructors passed here.
        MenuRegistry.registerScreenFactory(AgapeSpaceMod.ROCKET_ENTITY_MENU.get(), RocketEntityScreen::new);
        MenuRegistry.registerScreenFactory(AgapeSpaceMod.VEHICLE_ENTITY_MENU.get(), VehicleEntityScreen::new);
        MenuRegistry.registerScreenFactory(AgapeSpaceMod.STARSHIP_CONTROL_MENU.get(), StarshipControlScreen::new);
        MenuRegistry.registerScreenFactory(AgapeSpaceMod.PORTAL_BEAM_BLOCK_MENU.get(), PortalBeamBlockScreen::new);
        MenuRegistry.registerScreenFactory(AssemblerMenu.MENU_TYPE.get(), AssemblerScreen::new);
        // The three machine menus get MachineScreen, typed to their own menu class, and not a
        // screen class of their own.
        MenuRegistry.registerScreenFactory(AutoConstructorMenu.MENU_TYPE.get(), MachineScreen<AutoConstructorMenu>::new);
        MenuRegistry.registerScreenFactory(BatteryBlockMenu.MENU_TYPE.get(), MachineScreen<BatteryBlockMenu>::new);
        MenuRegistry.registerScreenFactory(LifeSupportMenu.MENU_TYPE.get(), MachineScreen<LifeSupportMenu>::new);

        // Each layer location is tied to the method that builds that model's body layer.
        EntityModelLayerRegistry.register(rocket_vehicle.LAYER_LOCATION, rocket_vehicle::createBodyLayer);
        EntityModelLayerRegistry.register(hoverbike.LAYER_LOCATION, hoverbike::createBodyLayer);
        EntityModelLayerRegistry.register(mmu.LAYER_LOCATION, mmu::createBodyLayer);
        EntityModelLayerRegistry.register(submarine.LAYER_LOCATION, submarine::createBodyLayer);
        EntityModelLayerRegistry.register(cloud_shuttle.LAYER_LOCATION, cloud_shuttle::createBodyLayer);
        EntityModelLayerRegistry.register(europa_fish_a.LAYER_LOCATION, europa_fish_a::createBodyLayer);

        // All three rocket entity types share one renderer class, so they differ only in what that
        // renderer reads from each entity.
        EntityRendererRegistry.register(RocketShip.ROCKET_SHIP, rocket_vehicle_renderer::new);
        EntityRendererRegistry.register(RocketShip.ROCKET_SHIP_V3, rocket_vehicle_renderer::new);
        EntityRendererRegistry.register(RocketShip.ROCKET_SHIP_CARGO, rocket_vehicle_renderer::new);
        EntityRendererRegistry.register(Hoverbike.HOVERBIKE, hoverbike_vehicle_renderer::new);
        EntityRendererRegistry.register(MobileMiningUnit.MMU, mmu_vehicle_renderer::new);
        EntityRendererRegistry.register(Submarine.SUBMARINE, submarine_vehicle_renderer::new);
        EntityRendererRegistry.register(CloudShuttle.CLOUD_SHUTTLE, cloud_shuttle_vehicle_renderer::new);
        EntityRendererRegistry.register(EuropaFishA.EUROPA_FISH_A, EuropaFishARenderer::new);
        EntityRendererRegistry.register(TitanSlime.TITAN_SLIME, TitanSlimeRenderer::new);
        // Both pirate types take their renderer from a nested class.
        EntityRendererRegistry.register(SpacePirate.SPACE_PIRATE, SpacePirate.SpacePirateRenderer::new);
        EntityRendererRegistry.register(SpacePirate.SPACE_PIRATE_COMMANDER, SpacePirateCommander.SpacePirateCommanderRenderer::new);
        // The mobs below have no renderer of their own and use the one of the vanilla mob they extend.
        EntityRendererRegistry.register(BalloonFish.THIS_ENTITY_TYPE, GhastRenderer::new);
        EntityRendererRegistry.register(CyberSpider.THIS_ENTITY_TYPE, SpiderRenderer::new);
        EntityRendererRegistry.register(CyberVex.THIS_ENTITY_TYPE, VexRenderer::new);
        EntityRendererRegistry.register(Sentry.THIS_ENTITY_TYPE, ShulkerRenderer::new);
        EntityRendererRegistry.register(VenusWorm.THIS_ENTITY_TYPE, SilverfishRenderer::new);
        // No vanilla mob renderer fits a plain PathfinderMob, so the space mite draws nothing.
        EntityRendererRegistry.register(SpaceMite.SPACE_MITE, NoopRenderer::new);

        // The HUD instance is not kept anywhere, so only the work done in its constructor takes
        // effect.
        new HUD();
    }

    /**
     * The screen shared by the machines that have none of their own: their slots, and their data
     * values listed as text.
     */
    public static class MachineScreen<M extends MachineMenu<?>> extends AbstractContainerScreen<M> {
        /**
         * The constructor has the (menu, inventory, title) shape of a screen factory, which is
         * what lets MachineScreen<...>::new be registered for several menu types.
         */
        public MachineScreen(M menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
        }

        /**
         * Draws in three passes around the inherited one. Whatever is drawn later lies on top, so
         * changing the order changes which layer covers which.
         */
        @Override
        public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
            this.m_7333_(pose);
            super.m_6305_(pose, mouseX, mouseY, partialTicks);
            this.m_7025_(pose, mouseX, mouseY);
        }

        @Override
        protected void m_7286_(PoseStack pose, float partialTicks, int mouseX, int mouseY) {
            // The values come from the menu's propertyDelegate, so the screen shows whatever
            // ContainerData that menu was built with.
            ContainerData data = f_97732_.propertyDelegate;
            // Draws one line per data value, as "index: value", 100 pixels right and 6 down from
            // the screen's corner offset, 9 pixels apart. With four values, the last line (index
            // 3) sits at 6 + 3 × 9 = 33. Empty data draws nothing.
            for (int i = 0; i < data.m_6499_(); i++)
                this.f_96547_.m_92889_(pose, new TextComponent(i + ": " + data.m_6413_(i)), f_97735_ + 100, f_97736_ + 6 + i * 9, 0xFF44FF44);
        }
    }
}
