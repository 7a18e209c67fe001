package net.zenvalio.forge;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.platform.forge.EventBuses;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;

import net.zenvalio.AgapeSpaceClient;
import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.SimpleSkyboxConfig;
import net.zenvalio.StarshipControl;
import net.zenvalio.TechConfig;
import net.zenvalio.TextureSwapperConfig;
import net.zenvalio.effects.BreatheableStatusEffect;
import net.zenvalio.effects.HappyStatusEffect;
import net.zenvalio.forge.machines.Assembler;
import net.zenvalio.forge.machines.AutoConstructor;
import net.zenvalio.forge.machines.BatteryBlock;
import net.zenvalio.forge.machines.LifeSupportBlock;
import net.zenvalio.forge.screens.AssemblerMenu;
import net.zenvalio.forge.screens.AutoConstructorMenu;
import net.zenvalio.forge.screens.BatteryBlockMenu;
import net.zenvalio.forge.screens.LifeSupportMenu;
import net.zenvalio.mobs.SpaceMite;
import net.zenvalio.mobs.TitanSlime;
import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The class Forge constructs. It registers what the common code leaves to the platform, flushes
 * the registers through AgapeSpaceMod.init(), and hooks the config loading to server start.
 */
@Mod(AgapeSpaceMod.MOD_ID)
public class AgapeSpaceModForge {
    /**
     * Sounds and effects use registers of their own, which are flushed below right after being
     * filled.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(AgapeSpaceMod.MOD_ID, Registry.f_122898_);
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(AgapeSpaceMod.MOD_ID, Registry.f_122900_);

    public AgapeSpaceModForge() {
        // The mod event bus must be registered before any register is flushed, or the registers
        // have nothing to attach to.
        EventBuses.registerModEventBus(AgapeSpaceMod.MOD_ID, FMLJavaModLoadingContext.get().getModEventBus());
        // These inits only load their classes, queueing the blocks, items and block entities in
        // the shared registers; they must run before init() flushes them.
        Assembler.init();
        AutoConstructor.init();
        BatteryBlock.init();
        LifeSupportBlock.init();
        StarshipControl.init();
        // The machine menus look their type up here; it joins AgapeSpaceMod.MENUS, which init() flushes.
        AssemblerMenu.MENU_TYPE = AgapeSpaceMod.MENUS.register("assembler_menu", () -> MenuRegistry.ofExtended(AssemblerMenu::new));
        AutoConstructorMenu.MENU_TYPE = AgapeSpaceMod.MENUS.register("auto_constructor_menu", () -> MenuRegistry.ofExtended(AutoConstructorMenu::new));
        BatteryBlockMenu.MENU_TYPE = AgapeSpaceMod.MENUS.register("battery_block_menu", () -> MenuRegistry.ofExtended(BatteryBlockMenu::new));
        LifeSupportMenu.MENU_TYPE = AgapeSpaceMod.MENUS.register("life_support_menu", () -> MenuRegistry.ofExtended(LifeSupportMenu::new));
        AgapeSpaceMod.init();

        for (SoundEvent s : new SoundEvent[] {AgapeSpaceMod.SOUND_EVENT_LAUNCH, AgapeSpaceMod.SOUND_EVENT_BEAM,
                AgapeSpaceMod.SOUND_EVENT_HOVER, AgapeSpaceMod.SOUND_EVENT_ROBOCAT, AgapeSpaceMod.SOUND_EVENT_ZAP,
                AgapeSpaceMod.SOUND_EVENT_VOOM, AgapeSpaceMod.SOUND_EVENT_LOW_VOOM, AgapeSpaceMod.SOUND_EVENT_SERVO,
                AgapeSpaceMod.SOUND_EVENT_ACTIVATE, AgapeSpaceMod.SOUND_EVENT_STARSHIP, AgapeSpaceMod.SOUND_EVENT_DISC_LOG_1,
                AgapeSpaceMod.SOUND_EVENT_SPACE_MUSIC_1, AgapeSpaceMod.SOUND_EVENT_SPACE_MUSIC_2})
            SOUNDS.register(s.m_11660_().m_135815_(), () -> s);
        SOUNDS.register();
        EFFECTS.register("breatheable", () -> BreatheableStatusEffect.INSTANCE);
        EFFECTS.register("happy", () -> HappyStatusEffect.INSTANCE);
        EFFECTS.register();

        TechConfig.init_crafts();

        // The mobs' spawn rules join their types at common setup, once the types are registered.
        LifecycleEvent.SETUP.register(() -> {
            // Spawns on the ground, on the motion-blocking heightmap that ignores leaves; canSpawn
            // decides the rest.
            SpawnPlacements.m_21754_(SpaceMite.SPACE_MITE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpaceMite::canSpawn);
            SpawnPlacements.m_21754_(TitanSlime.TITAN_SLIME.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, TitanSlime::canSpawn);
        });

        // The configs live in the world folder, so they are read each time a world's server starts.
        LifecycleEvent.SERVER_STARTING.register(server -> {
            // The world folder path is passed to every config loader.
            String world = server.m_129843_(LevelResource.f_78182_).toString();
            PlanetConfigs.Load(world);
            TechConfig.Load(world);
            SimpleSkyboxConfig.Load(world);
            TextureSwapperConfig.Load(world);
        });

        // Last, so that menu types and registers exist first. Runs only on the physical client, so
        // a dedicated server never loads the client classes.
        if (FMLEnvironment.dist == Dist.CLIENT) AgapeSpaceClient.init();
    }

    public static void warn(String message) {
        AgapeSpaceMod.logger.warn(message);
    }
}
