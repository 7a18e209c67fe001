/*
 * Registers the mod's content. Static fields queue items, blocks, menus and sound events into
 * architectury DeferredRegisters while the class initializes. init() queues the remaining blocks,
 * hooks a starship builder into the server level post-tick event, runs the init() of the other
 * content classes and then flushes the ENTITIES, ITEMS, BLOCKS, BLOCKENTITIES and MENUS registers.
 * Each block factory registers a block supplier and a BlockItem of the same name that resolves the
 * block lazily through block.get(). Static initializers run in textual order, and fields assigned
 * inside init() stay null until it runs, so the order of declarations and calls matters.
 */
package net.zenvalio;

import com.google.common.base.Suppliers;

import dev.architectury.event.events.common.TickEvent;
import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.Registries;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashMap;
import java.util.function.Supplier;

import net.zenvalio.items.BeamerKey;
import net.zenvalio.items.BlueprintItem;
import net.zenvalio.items.BuilderItem;
import net.zenvalio.items.CryoTube;
import net.zenvalio.items.EntitySpawner;
import net.zenvalio.items.EnviroArmor;
import net.zenvalio.items.LaserPistol;
import net.zenvalio.items.RechargeItem;
import net.zenvalio.items.ResearchDataItem;
import net.zenvalio.items.SalvagedItems;
import net.zenvalio.machines.SolarPanel;
import net.zenvalio.machines.WallLamp;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.mobs.CyberSpider;
import net.zenvalio.mobs.CyberVex;
import net.zenvalio.mobs.EuropaFishA;
import net.zenvalio.mobs.Sentry;
import net.zenvalio.mobs.SpaceMite;
import net.zenvalio.mobs.SpacePirate;
import net.zenvalio.mobs.TitanSlime;
import net.zenvalio.mobs.VenusWorm;
import net.zenvalio.screens.PortalBeamBlockMenu;
import net.zenvalio.screens.RocketEntityScreen;
import net.zenvalio.screens.StarshipControlMenu;
import net.zenvalio.screens.VehicleEntityScreen;
import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;
import net.zenvalio.worldgen.EuropaLife;
import net.zenvalio.worldgen.EuropaSquidJellyBlock;
import net.zenvalio.worldgen.SpaceCrystal;
import net.zenvalio.worldgen.SulfurVentBlock;
import net.zenvalio.worldgen.TriggerBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Material;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds only static fields and static methods; no code here creates an instance of the class.
 */
public class AgapeSpaceMod {
    /**
     * Namespace for every ResourceLocation, DeferredRegister and the logger in this class; it also
     * appears inside translation keys, e.g. "item." + MOD_ID + ".planet_earth" gives
     * item.zenvalio.planet_earth.
     */
    public static final String MOD_ID = "zenvalio";
    
    /**
     * Suppliers.memoize calls Registries.get on the first get() only and hands back that same
     * instance afterwards, so class initialization performs no lookup.
     */
    public static final Supplier<Registries> REGISTRIES = Suppliers.memoize(() -> Registries.get(AgapeSpaceMod.MOD_ID));
    /**
     * The tab id is zenvalio:zenvalio. Its icon lambda reads PORTAL_BEAM_FUEL, which stays null
     * until init() assigns it, so the icon must not be built before init() has run. The tab is
     * declared before the item factories, which all capture it inside their lambdas.
     */
    public static final CreativeModeTab ZENVALIO_TAB = CreativeTabRegistry.create(new ResourceLocation(AgapeSpaceMod.MOD_ID, AgapeSpaceMod.MOD_ID), () -> new ItemStack(AgapeSpaceMod.PORTAL_BEAM_FUEL.get()));

    // Deferred Registers
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(MOD_ID, Registry.f_122904_);
    /**
     * These two registers are created but never flushed in init(), so anything placed in them is
     * never registered.
     */
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(MOD_ID, Registry.f_122914_);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(MOD_ID, Registry.f_122915_);
    /**
     * Every block factory below queues one entry here and one BlockItem under the same name in
     * ITEMS, so a block and its item share a registry name.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(MOD_ID, Registry.f_122901_);
    /**
     * FLUIDS is never flushed in init(), so fluids from CreateFluid are never registered.
     */
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(MOD_ID, Registry.f_122899_);
    /**
     * Flushed in init() only after all the other classes' init() methods have run, so anything
     * those methods queue here is included in the flush.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(MOD_ID, Registry.f_122903_);
    /**
     * Must be declared before the menu fields below, because their initializers call
     * MENUS.register and static fields initialize top to bottom; a later declaration would leave
     * MENUS null at that point.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(MOD_ID, Registry.f_122913_);
    //extended menus, require special data for creation, from architectury
    public static final RegistrySupplier<MenuType<RocketEntityScreen.RocketEntityScreenHandler>> ROCKET_ENTITY_MENU = MENUS.register(
            "rocket_entity_menu", () -> MenuRegistry.ofExtended(
                    RocketEntityScreen.RocketEntityScreenHandler::new));
    /**
     * Like the rocket menu above, this holds only a supplier until MENUS is flushed at the end of
     * init(); calling get() earlier does not yield a MenuType.
     */
    public static final RegistrySupplier<MenuType<VehicleEntityScreen.VehicleEntityScreenHandler>> VEHICLE_ENTITY_MENU = MENUS.register(
            "vehicle_entity_menu", () -> MenuRegistry.ofExtended(
                    VehicleEntityScreen.VehicleEntityScreenHandler::new));    
    public static final RegistrySupplier<MenuType<StarshipControlMenu>> STARSHIP_CONTROL_MENU = MENUS.register(
            "starship_control_menu", () -> MenuRegistry.ofExtended(
                    StarshipControlMenu::new));
    public static final RegistrySupplier<MenuType<PortalBeamBlockMenu>> PORTAL_BEAM_BLOCK_MENU = MENUS.register(
            "portal_beam_block_menu", () -> MenuRegistry.ofExtended(
                    PortalBeamBlockMenu::new));
    /**
     * Declared after the menu fields, but since it is only flushed inside init(), its place among
     * the static fields does not affect registration.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCKENTITIES = DeferredRegister.create(MOD_ID, Registry.f_122907_);


    /**
     * Assigned only in init() by BeamerKey.CreateBeamerKeyItem; until then it is null, and
     * ZENVALIO_TAB's icon depends on it.
     */
    public static RegistrySupplier<Item> PORTAL_BEAM_FUEL;

    public static final ResourceLocation SOUND_LAUNCH = new ResourceLocation(MOD_ID, "launch");
    /**
     * Each SoundEvent is built once, during class initialization, from the location declared just
     * above it. The fields are not final, but MUSIC_COSMO and MUSIC_OCEAN keep whichever objects
     * these fields held when the class was initialized.
     */
    public static SoundEvent SOUND_EVENT_LAUNCH = new SoundEvent(SOUND_LAUNCH);
    public static final ResourceLocation SOUND_BEAM = new ResourceLocation(MOD_ID, "beam");
    public static SoundEvent SOUND_EVENT_BEAM = new SoundEvent(SOUND_BEAM);
    public static final ResourceLocation SOUND_HOVER = new ResourceLocation(MOD_ID, "hover");
    public static SoundEvent SOUND_EVENT_HOVER = new SoundEvent(SOUND_HOVER);
    public static final ResourceLocation SOUND_ROBOCAT = new ResourceLocation(MOD_ID, "robocat");
    public static SoundEvent SOUND_EVENT_ROBOCAT = new SoundEvent(SOUND_ROBOCAT);
    public static final ResourceLocation SOUND_ZAP = new ResourceLocation(MOD_ID, "zap");
    public static SoundEvent SOUND_EVENT_ZAP = new SoundEvent(SOUND_ZAP);
    public static final ResourceLocation SOUND_VOOM = new ResourceLocation(MOD_ID, "voom");
    public static SoundEvent SOUND_EVENT_VOOM = new SoundEvent(SOUND_VOOM);
    public static final ResourceLocation SOUND_LOW_VOOM = new ResourceLocation(MOD_ID, "low_voom");
    public static SoundEvent SOUND_EVENT_LOW_VOOM = new SoundEvent(SOUND_LOW_VOOM);
    public static final ResourceLocation SOUND_SERVO = new ResourceLocation(MOD_ID, "servo");
    public static SoundEvent SOUND_EVENT_SERVO = new SoundEvent(SOUND_SERVO);
    public static final ResourceLocation SOUND_ACTIVATE = new ResourceLocation(MOD_ID, "activate");
    public static SoundEvent SOUND_EVENT_ACTIVATE = new SoundEvent(SOUND_ACTIVATE);
    public static final ResourceLocation SOUND_STARSHIP = new ResourceLocation(MOD_ID, "starship_engine");
    public static SoundEvent SOUND_EVENT_STARSHIP = new SoundEvent(SOUND_STARSHIP);

    /**
     * Sound for the music disc MUSICDISC_LOG_1 (SalvagedItems), which plays it.
     */
    public static final ResourceLocation DISC_LOG_1 = new ResourceLocation(MOD_ID, "eagle_landing");
    public static SoundEvent SOUND_EVENT_DISC_LOG_1 = new SoundEvent(DISC_LOG_1);
    
    /**
     * The two space music events exist only to feed the Music objects below; they must stay above
     * those declarations, or the Music constructors would receive null.
     */
    public static final ResourceLocation SPACE_MUSIC_1 = new ResourceLocation(MOD_ID, "space_music_1");
    public static SoundEvent SOUND_EVENT_SPACE_MUSIC_1 = new SoundEvent(SPACE_MUSIC_1);
    public static final ResourceLocation SPACE_MUSIC_2 = new ResourceLocation(MOD_ID, "space_music_2");
    public static SoundEvent SOUND_EVENT_SPACE_MUSIC_2 = new SoundEvent(SPACE_MUSIC_2);
    

    /**
     * The delay bounds work out to 24 * 250 = 6000 and 24 * 500 = 12000 ticks. The false flag
     * stops this track from cutting off music that is already playing.
     */
    public static final Music MUSIC_COSMO = new Music(SOUND_EVENT_SPACE_MUSIC_1, 24 * 250, 24 * 500, false);
    /**
     * Same 6000 to 12000 tick delay window as MUSIC_COSMO; only the sound event differs.
     */
    public static final Music MUSIC_OCEAN = new Music(SOUND_EVENT_SPACE_MUSIC_2, 24 * 250, 24 * 500, false);

    /**
     * The logger is named by MOD_ID, so its output is tagged zenvalio.
     */
    public static final Logger logger = LogManager.getLogger(MOD_ID);

    /**
     * Logs every message at WARN level, whatever its content, so these messages pass logging
     * filters set to WARN or below.
     */
    public static void log(String message) {
        logger.log(Level.WARN, message);
    };

    /**
     * Runs after every server level tick. Only the level whose coordinate scale is 101 is handed to
     * StarshipDimension.build, and it is handed over on every tick, so build runs each tick for
     * that level.
     */
    public static TickEvent.ServerLevelTick buildStarshipTick = level -> {
        // The scale is cast to int before the comparison, so the fractional part is dropped: 101.0
        // and 101.9 both become 101 and match, while 100.9 becomes 100 and does not.
        if ((int) level.m_6042_().m_63959_() == 101)// starship void dimension
            StarshipDimension.build(level);
    };

    /**
     * Runs during class initialization, before init(), passing the item name and the entity name
     * "europa_fish_a" to CryoTube's factory.
     */
    public static RegistrySupplier<Item> EUROPA_FISH_A_BUCKET = CryoTube.CreateCryoTube("europa_fish_a_bucket", "europa_fish_a");

    /**
     * These CreateItem fields run as soon as the class is initialized. Any first use of
     * AgapeSpaceMod, including a call to init(), therefore queues all of them before init()'s own
     * body starts.
     */
    public static final RegistrySupplier<Item> LIFE_SUPPORT_O2 = CreateItem("life_support_o2");

    public static final RegistrySupplier<Item> SHARD_LIVING = CreateItem("shard_living");
    public static final RegistrySupplier<Item> SHARD_COLD = CreateItem("shard_cold");
    public static final RegistrySupplier<Item> SHARD_POWER = CreateItem("shard_power");
    public static final RegistrySupplier<Item> SHARD_RADIANT = CreateItem("shard_radiant");
    public static final RegistrySupplier<Item> RADIANT_DUST = CreateItem("radiant_dust");

    public static final RegistrySupplier<Item> PART_ENGINE_CRUDE = CreateItem("part_engine_crude");
    public static final RegistrySupplier<Item> PART_ENGINE_BASIC = CreateItem("part_engine_basic");
    public static final RegistrySupplier<Item> PART_ENGINE_LIQUID = CreateItem("part_engine_liquid");
    public static final RegistrySupplier<Item> PART_BOOSTER = CreateItem("part_booster");

    public static final RegistrySupplier<Item> NAVIGATOR_CRUDE = CreateItem("navigator_crude");

    public static final RegistrySupplier<Item> ALUMINUM_PLATE = CreateItem("aluminum_plate");
    public static final RegistrySupplier<Item> ROBOT_SCRAP = CreateItem("robot_scrap");
    public static final RegistrySupplier<Item> COPPER_PLATE = CreateItem("copper_plate");

    public static final RegistrySupplier<Item> ALUMINUM_RAW = CreateItem("raw_aluminum");
    public static final RegistrySupplier<Item> TITANIUM_RAW = CreateItem("raw_titanium");

    public static final RegistrySupplier<Item> ALUMINUM_INGOT = CreateItem("aluminum_ingot");
    public static final RegistrySupplier<Item> ALUMINUM_CATALYST = CreateItem("aluminum_catalyst");

    public static final RegistrySupplier<Item> IRON_PLATE = CreateItem("iron_plate");

    public static final RegistrySupplier<Item> GOLD_PLATE = CreateItem("gold_plate");

    public static final RegistrySupplier<Item> IRON_GEAR = CreateItem("iron_gear");
    public static final RegistrySupplier<Item> COPPER_WIRE = CreateItem("copper_wire");
    public static final RegistrySupplier<Item> GOLD_WIRE = CreateItem("gold_wire");

    public static final RegistrySupplier<Item> NETHERITE_GEAR = CreateItem("netherite_gear");

    // templates
    public final static RegistrySupplier<Item> GEAR_TEMPLATE = CreateItem("gear_template");
    /**
     * Templates are plain items like the materials above. The factory attaches no behaviour beyond
     * the creative tab.
     */
    public final static RegistrySupplier<Item> WIRE_TEMPLATE = CreateItem("wire_template");

    // components
    public static final RegistrySupplier<Item> COMPONENT_DISPLAY = CreateItem("component_display");
    /**
     * The component items, like the other plain items, differ only in registry name; what they do
     * depends entirely on recipes and code that use them.
     */
    public static final RegistrySupplier<Item> COMPONENT_COIL = CreateItem("component_coil");
    public static final RegistrySupplier<Item> COMPONENT_REDSTONE_MAGNET = CreateItem("component_redstone_magnet");
    public static final RegistrySupplier<Item> COMPONENT_CAPACITOR = CreateItem("component_capacitor");
    public static final RegistrySupplier<Item> COMPONENT_ISOTOPE_BATTERY = CreateItem("component_isotope_battery");

    public final static RegistrySupplier<Item> FUEL_CAN = CreateItem("fuel_can");

    /**
     * Copies the reference that SalvagedItems.MUSICDISC_LOG_1 holds when this class initializes,
     * so no second item is registered here; a later reassignment of that field is not reflected.
     */
    public final static RegistrySupplier<Item> MUSICDISC_LOG_1 = SalvagedItems.MUSICDISC_LOG_1;

    /**
     * Built by CreateFoodItem, which attaches a fixed food profile to the item, unlike CreateItem.
     */
    public static final RegistrySupplier<Item> SPACE_MEAT = CreateFoodItem("space_meat");

    /**
     * A SwordItem on the netherite tier, built by CreateSword with fixed damage and speed values.
     */
    public static final RegistrySupplier<Item> RADIANT_SWORD = CreateSword("radiant_sword");
    public static final RegistrySupplier<Item> RADIANT_SHELL = CreateItem("radiant_shell");

    /**
     * Built as a RechargeItem rather than a plain Item, so any recharge behaviour comes from that
     * class.
     */
    public static final RegistrySupplier<Item> OXYGEN_TANK = CreateOxygenContainerItem("oxygen_tank");

    // vehicle upgrade items
    public static final RegistrySupplier<Item> VEHICLE_UPGRADE_0 = CreateItem("vehicle_upgrade_0");
    /**
     * Upgrades 0 through 7 are eight separate plain items; the number in the name is the only
     * difference between them.
     */
    public static final RegistrySupplier<Item> VEHICLE_UPGRADE_1 = CreateItem("vehicle_upgrade_1");
    public static final RegistrySupplier<Item> VEHICLE_UPGRADE_2 = CreateItem("vehicle_upgrade_2");
    public static final RegistrySupplier<Item> VEHICLE_UPGRADE_3 = CreateItem("vehicle_upgrade_3");
    public static final RegistrySupplier<Item> VEHICLE_UPGRADE_4 = CreateItem("vehicle_upgrade_4");
    public static final RegistrySupplier<Item> VEHICLE_UPGRADE_5 = CreateItem("vehicle_upgrade_5");
    public static final RegistrySupplier<Item> VEHICLE_UPGRADE_6 = CreateItem("vehicle_upgrade_6");
    public static final RegistrySupplier<Item> VEHICLE_UPGRADE_7 = CreateItem("vehicle_upgrade_7");

    /**
     * BuilderItem.CreateBuilderItem handles these two; they are queued during class initialization
     * like the CreateItem fields.
     */
    public static final RegistrySupplier<Item> STARSHIP_ASSEMBLY = BuilderItem.CreateBuilderItem("starship_assembly");
    public static final RegistrySupplier<Item> VENUS_PLATFORM = BuilderItem.CreateBuilderItem("venus_platform");

    /**
     * Queued at class initialization, unlike STARSHIP_ENGINE and STARSHIP_CONDUIT, which are
     * assigned inside init().
     */
    public static RegistrySupplier<Block> FLOATER = CreateSoft("floater");

    /**
     * Null until init() assigns it with CreateMetalBlock; code that reads it must run after
     * init().
     */
    public static RegistrySupplier<Block> STARSHIP_CONDUIT;
    public static RegistrySupplier<Block> STARSHIP_ENGINE;

    /**
     * Both sealed glass fields are null until init() fills them through CreateGlassBlock.
     */
    public static RegistrySupplier<Block> SEALED_GLASS;
    public static RegistrySupplier<Block> SEALED_GLASS_LIGHT;

    /**
     * Uses CreateTrapBlock, so the block is a TrapBlock rather than a plain Block.
     */
    public static RegistrySupplier<Block> SENTRY_SLEEP = CreateTrapBlock("sentry_sleep");

    /**
     * Same metal material, values and sound as CreateMetalBlock, plus one extra property call, as
     * CreateTrapBlock also makes.
     */
    public static RegistrySupplier<Block> METAL_FRAME = CreateCutoutMetalBlock("metal_frame");

    public static RegistrySupplier<Block> TRANSPORT_CORE_COLUMN = CreateMetalBlock("transport_core");

    /**
     * Backed by PowderSnowBlock through CreatePowderBlock.
     */
    public static RegistrySupplier<Block> TITAN_SLUDGE = CreatePowderBlock("titan_sludge");

    /**
     * The soil factory is package-private, which is why these calls come from this class.
     */
    public static RegistrySupplier<Block> EUROPA_SEDIMENT = CreateSoil("europa_sediment");

    /**
     * Ore blocks share one property set in CreateOre, with 0.4f and 0.6f as their two floats.
     */
    public static RegistrySupplier<Block> EUROPA_SEDIMENT_DIAMOND = CreateOre("europa_sediment_diamond");

    /**
     * Soil and plant blocks for one surface are queued together here, during class initialization
     * rather than in init().
     */
    public static RegistrySupplier<Block> VENUS_REGOLITH = CreateSoil("venus_regolith");
    public static RegistrySupplier<Block> VENUS_GROWTH_GRASS = CreatePlant("venus_growth_grass");

    /**
     * Despite its name, CreateDungeonBlock builds a GrassBlock, with 1000f for both floats.
     */
    public static RegistrySupplier<Block> MACHINE_DUNGEON_BLOCK = CreateDungeonBlock("machine_dungeon_block");

    /**
     * Passes the dimension id string, a planet id and a translation key to LaunchSolution; here
     * the key is item.zenvalio.planet_earth and the id is 1, which LAUNCH_SOL_MAP also uses as the
     * key for this item.
     */
    public static final RegistrySupplier<Item> LAUNCH_SOLUTION_EARTH = CreateLaunchSolution("launch_solution_earth", "minecraft:overworld", 1, "item."+AgapeSpaceMod.MOD_ID+".planet_earth");
    public static final RegistrySupplier<Item> LAUNCH_SOLUTION_MOON = CreateLaunchSolution("launch_solution_moon", "agape:moon_surface", 3, "item."+AgapeSpaceMod.MOD_ID+".planet_moon");
    public static final RegistrySupplier<Item> LAUNCH_SOLUTION_MARS = CreateLaunchSolution("launch_solution_mars", "agape:red_planet", 4, "item."+AgapeSpaceMod.MOD_ID+".planet_mars");
    public static final RegistrySupplier<Item> LAUNCH_SOLUTION_GANYMEDE = CreateLaunchSolution("launch_solution_ganymede", "agape:ganymede", 5, "item."+AgapeSpaceMod.MOD_ID+".planet_ganymede");
    public static final RegistrySupplier<Item> LAUNCH_SOLUTION_MERCURY = CreateLaunchSolution("launch_solution_mercury", "agape:mercury", 6, "item."+AgapeSpaceMod.MOD_ID+".planet_mercury");
    /**
     * Planet ids are not contiguous (1, 3, 4, 5, 6, 10, 11, 17), so code must look them up in
     * LAUNCH_SOL_MAP rather than treat them as array indices; Titan's id is 17.
     */
    public static final RegistrySupplier<Item> LAUNCH_SOLUTION_TITAN = CreateLaunchSolution("launch_solution_titan", "agape:titan", 17, "item."+AgapeSpaceMod.MOD_ID+".planet_titan");
    public static final RegistrySupplier<Item> LAUNCH_SOLUTION_EUROPA = CreateLaunchSolution("launch_solution_europa", "agape:europa_surface", 10, "item."+AgapeSpaceMod.MOD_ID+".planet_europa");
    public static final RegistrySupplier<Item> LAUNCH_SOLUTION_IO = CreateLaunchSolution("launch_solution_io", "agape:io", 11, "item."+AgapeSpaceMod.MOD_ID+".planet_io");

    /**
     * The class's static fields have already queued their entries when this body starts. The block
     * factories and the other classes' init() calls then queue more, and the five register() calls
     * at the end hand all of it to the registries.
     */
    public static void init() {
        // Registers the starship builder on the server level post-tick event, so
        // StarshipDimension.build is called from the server tick.
        TickEvent.ServerLevelTick.SERVER_LEVEL_POST.register(buildStarshipTick);
            // The returned suppliers are discarded, so these blocks can only be reached through
            // the registries by name, e.g. zenvalio:panel_bright.
            CreateMetalBlock("panel_bright");
            CreateMetalBlock("panel_dark");
            CreateSoil("moon_soil");
            CreateSoil("dark_soil");
            CreateSoil("red_soil");
            CreateSoil("red_sandy");
            CreateSoil("scorched_soil");
            CreateSoil("sulfuric_soil");
            CreateSoil("titan_sand");
            CreateSoil("titan_ice");
            CreateSoil("radiant_soil");
            CreateSoil("radiant_growth");

            //glass and specialty

            SEALED_GLASS = CreateGlassBlock("sealed_glass");
            // Both glass blocks are stored in fields so other code can reach them without a
            // registry lookup.
            SEALED_GLASS_LIGHT = CreateGlassBlock("sealed_glass_light");

            // lootbox metal
            CreateMetalBlock("lootbox");
            // Ores created here go through the same CreateOre factory as EUROPA_SEDIMENT_DIAMOND.
            CreateOre("titan_cold_element");
            CreateOre("element_cold");
            CreateOre("element_hot");
            CreateOre("element_living");
            CreateOre("element_power");

            //metals and rocks
            CreateMetalBlock("metal_block");
            // Discarded results again; only the registry name refers to each of these blocks.
            CreateMetalBlock("metal_column");
            CreateMetalBlock("metal_pirate");
            CreateRock("rockpile_a");
            CreateRock("rockpile_b");
            CreateOre("aluminum_ore");
            CreateOre("titanium_ore");
            CreateMetalBlock("aluminum_block");

            //rich resource spots
            CreateRichOreBlock("rich_rock");
            // Rich ore blocks use 4f for both floats, far above the 0.4f to 0.6f of ordinary ore.
            CreateRichOreBlock("rich_rock_2");
            CreateRichOreBlock("rich_rock_3");
            CreateStoneBlock("red_rock");
            CreateStoneBlock("space_debris");
            CreateStoneBlock("launch_pad");

            //decoration
            CreateMetalBlock("deco_wall");
            CreateMetalBlock("deco_vent");
            // A metal block whose light function returns 14 for every state.
            CreateLampBlock("deco_glow");
            // Directional decoration blocks are FacingBlock instances.
            CreateMetalDirectionalBlock("deco_monitor");
            CreateMetalDirectionalBlock("deco_controls");
            // Despite the metal material, this is a CarpetBlock with the same light value of 14 as
            // the lamp block.
            CreateMetalCarpetBlock("deco_carpet");

            // Assigned here rather than in the field declaration, so STARSHIP_ENGINE and
            // STARSHIP_CONDUIT are null before this point.
            STARSHIP_ENGINE = CreateMetalBlock("starship_engine");
            STARSHIP_CONDUIT = CreateMetalBlock("starship_conduit");

            // This assignment is what makes ZENVALIO_TAB's icon lambda usable.
            PORTAL_BEAM_FUEL = BeamerKey.CreateBeamerKeyItem("portal_beam_fuel");
            // These init() calls run before the register() flushes below, so entries they queue
            // through this class's registers are part of the flush.
            SalvagedItems.init();
            BlueprintItem.init();

            CryoTube.init();

            LaserPistol.init();
            ResearchDataItem.init();
            EnviroArmor.init();
            RocketShip.init();

            // Mob classes initialize here, before ENTITIES.register() runs at the end of this
            // method.
            SpaceMite.init();
            TitanSlime.init();
            EuropaFishA.init();
            BalloonFish.init();
            VenusWorm.init();
            CyberVex.init();
            CyberSpider.init();
            Sentry.init();
            SpacePirate.init();            

            // Vehicle classes initialize after the mobs and before the flush.
            Hoverbike.init();
            MobileMiningUnit.init();
            CloudShuttle.init();
            Submarine.init();

            // Block-related classes from the same package initialize here.
            PortalBeamBlock.init();
            OxyGen.init();

            SulfurVentBlock.init();
            FieldBlock.init();
            EuropaSquidJellyBlock.init();
            SpaceCrystal.init();
            Storage.init();
            TransportDuct.init();

            // The machine classes initialize after the world generation classes above.
            SolarPanel.init();
            WallLamp.init();

            EuropaLife.init();
            TriggerBlock.init();

            // The flushes come last so that every entry queued above is included; ENTITIES is
            // flushed first and MENUS last.
            ENTITIES.register();
            ITEMS.register();
            BLOCKS.register();
            BLOCKENTITIES.register();
            MENUS.register();
    }
    /**
     * Each call of the supplier builds a new SpaceFluid; the name becomes the registry path under
     * MOD_ID.
     */
    public static RegistrySupplier<Fluid> CreateFluid(String name) {
        RegistrySupplier<Fluid> fluid = FLUIDS.register(name, () -> new SpaceFluid());
        return fluid;
    }
    /**
     * A plain Block with 0.5f for both floats; it also gets a BlockItem in the creative tab under
     * the same name.
     */
    public static RegistrySupplier<Block> CreateSoft(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76272_)
            .m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_56745_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * A GrassBlock whose light function returns 4 for every state, with 0.1f for both floats and
     * two extra property calls that CreateRock also makes.
     */
    public static RegistrySupplier<Block> CreatePlant(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new GrassBlock(
            BlockBehaviour.Properties.m_60939_(Material.f_76315_)
            .m_60953_(b -> 4).m_60913_(0.1f, 0.1f).m_60918_(SoundType.f_56740_).m_60955_().m_60910_()));

        // The item supplier calls block.get(), so the block is resolved only when this item is
        // built, not when this line runs.
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Also a GrassBlock, but without the light function or the extra property calls of
     * CreatePlant.
     */
    public static RegistrySupplier<Block> CreateDungeonBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new GrassBlock(
            BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60913_(1000f, 1000f).m_60918_(SoundType.f_56742_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * The basic metal template: 0.5f for both floats and the metal sound. Most other metal
     * factories below are this template with one change.
     */
    public static RegistrySupplier<Block> CreateMetalBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_154663_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Adds a light function returning 14 for every state to the metal template.
     */
    public static RegistrySupplier<Block> CreateLampBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60953_(b -> 14).m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_154663_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Uses CarpetBlock in place of Block, with the same properties as CreateLampBlock.
     */
    public static RegistrySupplier<Block> CreateMetalCarpetBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new CarpetBlock(
            BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60953_(b -> 14).m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_154663_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Uses FacingBlock with the unchanged metal template properties.
     */
    public static RegistrySupplier<Block> CreateMetalDirectionalBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new FacingBlock(
            BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_154663_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Uses TrapBlock with the metal template plus the extra property call that
     * CreateCutoutMetalBlock also adds.
     */
    public static RegistrySupplier<Block> CreateTrapBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new TrapBlock(
            BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60913_(0.5f, 0.5f).m_60955_().m_60918_(SoundType.f_154663_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * The metal template with one extra property call added at the end; the block class stays
     * Block.
     */
    public static RegistrySupplier<Block> CreateCutoutMetalBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_154663_).m_60955_()));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Stone material with 0.4f and 0.5f, slightly different from CreateOre's 0.4f and 0.6f.
     */
    public static RegistrySupplier<Block> CreateStoneBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60913_(0.4f, 0.5f).m_60918_(SoundType.f_56718_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * The lambda captures lumin, so every state of the block returns that same value; for example,
     * lumin 7 gives 7 for every state.
     */
    public static RegistrySupplier<Block> CreateOrganicBlock(String name, int lumin) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76320_)
            .m_60953_(b -> lumin).m_60913_(0.4f, 0.5f).m_60918_(SoundType.f_56719_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }
    
    /**
     * Stone material with 0.2f for both floats and the same two extra property calls as
     * CreatePlant.
     */
    public static RegistrySupplier<Block> CreateRock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60913_(0.2f, 0.2f).m_60918_(SoundType.f_56718_).m_60955_().m_60910_()));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Stone material with 4f for both floats and the same sound as CreateOre.
     */
    public static RegistrySupplier<Block> CreateRichOreBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60913_(4f, 4.0f).m_60918_(SoundType.f_56742_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * A GlassBlock with the method reference to never, so the property it sets answers false for
     * every state and position.
     */
    public static RegistrySupplier<Block> CreateGlassBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new GlassBlock(
            BlockBehaviour.Properties.m_60939_(Material.f_76275_)
            .m_60913_(0.2f, 0.2f).m_60918_(SoundType.f_56744_).m_60955_().m_60971_(AgapeSpaceMod::never)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * A PowderSnowBlock with 0.2f for both floats.
     */
    public static RegistrySupplier<Block> CreatePowderBlock(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new PowderSnowBlock(
            BlockBehaviour.Properties.m_60939_(Material.f_164532_)
            .m_60913_(0.2f, 0.2f).m_60918_(SoundType.f_154681_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Matches the three-argument predicate shape that block properties accept and returns false
     * for every input.
     */
    private static boolean never(BlockState state, BlockGetter getter, BlockPos pos) {
        return false;
    }

    /**
     * The supplier runs only when ITEMS is flushed, so the Item object does not exist while the
     * class initializes.
     */
    public static RegistrySupplier<Item> CreateItem(String name) {
        RegistrySupplier<Item> item = ITEMS.register(name, () -> new Item(new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return item;
    }
    /**
     * The armor material and slot are captured by the lambda and passed to EnviroArmor when the
     * supplier runs.
     */
    public static RegistrySupplier<Item> CreateArmorItem(String name, ArmorMaterial mat, EquipmentSlot slot) {
        RegistrySupplier<Item> item = ITEMS.register(name, () -> new EnviroArmor(mat, slot, new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return item;
    }

    /**
     * Builds a RechargeItem with only the creative tab set.
     */
    public static RegistrySupplier<Item> CreateOxygenContainerItem(String name) {
        RegistrySupplier<Item> item = ITEMS.register(name, () -> new RechargeItem(new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return item;
    }

    /**
     * The food profile is built with the values 4 and 0.8F plus two flag calls, and the same
     * profile is attached on each supplier call.
     */
    public static RegistrySupplier<Item> CreateFoodItem(String name) {
        RegistrySupplier<Item> item = ITEMS.register(name, () -> new Item(new Item.Properties().m_41491_(ZENVALIO_TAB).m_41489_(new FoodProperties.Builder().m_38757_().m_38760_(4).m_38758_(0.8F).m_38767_())));
        return item;
    }

    /**
     * Per SwordItem's constructor, 7 is added to the netherite tier's damage bonus and -0.4f is
     * the attack speed modifier.
     */
    public static RegistrySupplier<Item> CreateSword(String name) {
        RegistrySupplier<Item> item = ITEMS.register(name, () -> new SwordItem(Tiers.NETHERITE, 7, -0.4f, new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return item;
    }

    /**
     * All four arguments are captured by the lambda and reach LaunchSolution only when ITEMS is
     * flushed.
     */
    public static RegistrySupplier<Item> CreateLaunchSolution(String name, String dimension, int planetId, String translationKey) {
        RegistrySupplier<Item> item = ITEMS.register(name, () -> new LaunchSolution(new Item.Properties().m_41491_(ZENVALIO_TAB), dimension, planetId,translationKey));
        return item;
    }
    
    /**
     * Package-private, unlike most of the factories, so only classes in net.zenvalio can call
     * it.
     */
    static RegistrySupplier<Block> CreateSoil(String name) {
        // Soil uses 0.2f for both floats, as CreateRock and CreateGlassBlock do, with its own
        // material and sound.
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76314_)
            .m_60913_(0.2f, 0.2f).m_60918_(SoundType.f_56746_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Also package-private; stone material with 0.4f and 0.6f.
     */
    static RegistrySupplier<Block> CreateOre(String name) {
        RegistrySupplier<Block> block = BLOCKS.register(name, () -> new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60913_(0.4f, 0.6f).m_60918_(SoundType.f_56742_)));

        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(ZENVALIO_TAB)));
        return block;
    }

    /**
     * Keys are RegistrySupplier instances rather than blocks or names, and this class adds no
     * entries to the map.
     */
    public static HashMap<RegistrySupplier<Block>, Integer> LUXURY_MAP = new HashMap<RegistrySupplier<Block>, Integer>();
    // planet id to launch solution item
    public static HashMap<Integer, RegistrySupplier<Item>> LAUNCH_SOL_MAP = new HashMap<Integer, RegistrySupplier<Item>>();
    static {
        // This block sits after the LAUNCH_SOLUTION fields, so they are already set when it runs.
        // Each key here must match the planetId given to CreateLaunchSolution, e.g. 10 for Europa.
        LAUNCH_SOL_MAP.put(1, AgapeSpaceMod.LAUNCH_SOLUTION_EARTH);// earth
        LAUNCH_SOL_MAP.put(3, AgapeSpaceMod.LAUNCH_SOLUTION_MOON);// moon
        LAUNCH_SOL_MAP.put(4, AgapeSpaceMod.LAUNCH_SOLUTION_MARS);// mars
        LAUNCH_SOL_MAP.put(6, AgapeSpaceMod.LAUNCH_SOLUTION_MERCURY); //mercury
        LAUNCH_SOL_MAP.put(5, AgapeSpaceMod.LAUNCH_SOLUTION_GANYMEDE);// ganymede
        LAUNCH_SOL_MAP.put(17, AgapeSpaceMod.LAUNCH_SOLUTION_TITAN);// titan
        LAUNCH_SOL_MAP.put(10, AgapeSpaceMod.LAUNCH_SOLUTION_EUROPA);// europa
        LAUNCH_SOL_MAP.put(11, AgapeSpaceMod.LAUNCH_SOLUTION_IO);// io
    }


    /**
     * The only item factory that makes one more call on the properties, with 1, before setting the
     * tab; entityId is passed through to EntitySpawner.
     */
    public static RegistrySupplier<Item> CreateEntitySpawnerItem(String name, String entityId) {
        RegistrySupplier<Item> item = ITEMS.register(name, () -> new EntitySpawner(new Item.Properties().m_41487_(1).m_41491_(ZENVALIO_TAB), entityId));
        return item;
    }
    
}
