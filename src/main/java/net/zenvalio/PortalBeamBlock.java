/*
 * Runs a block that, depending on the item in slot 1 of its two-slot block entity, beams players
 * between planet dimensions and the starship dimension, builds a Venus cloud platform, or
 * assembles the starship. Right-clicking opens the block's menu on the server. A client-to-server
 * packet with command 900 and a block position sets FLAG_ACTIVATE on the block entity at that
 * position. Each server tick, BeamerActivate updates the ENGAGED state from the slot 1 item and
 * the current dimension, then, if the flag is set, clears it and runs that item's action. Beaming
 * a player and each starship assembly attempt set a 40-tick pause, and the tick also spawns
 * balloon fish in the Venus clouds dimension.
 */
package net.zenvalio;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.UUID;

import net.zenvalio.items.BeamerKey;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.PortalBeamBlockMenu;
import net.zenvalio.screens.StarshipControlMenu;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.worldgen.VenusPlatform;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class PortalBeamBlock extends BaseEntityBlock {
  /**
   * Shared registry key for the block, its item and its block entity type, so all three register
   * under the same name.
   */
  private static final String id = "portal_beam_block";
  /**
   * ENGAGED tracks whether the slot 1 item can be used in the current dimension; ACTIVATED is
   * cleared before each teleport attempt.
   */
  public static BooleanProperty ENGAGED = BooleanProperty.m_61465_("engaged");
  public static BooleanProperty ACTIVATED = BooleanProperty.m_61465_("activated");

  /**
   * Strength 2.0 for both values; the light function returns 8 for every state, so the block glows
   * whether or not it is engaged.
   */
  public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> new PortalBeamBlock(
      Properties.m_60939_(Material.f_76279_).m_60913_(2.0F, 2.0F).m_60918_(SoundType.f_154663_).m_60953_((state) -> 8)));

  public PortalBeamBlock(Properties properties) {
    super(properties);
    // The second call builds on the default state set here, so the final default has both ENGAGED
    // and ACTIVATED false.
    this.m_49959_((this.f_49792_.m_61090_()).m_61124_(ENGAGED, false));
    this.m_49959_(this.m_49966_().m_61124_(ACTIVATED, false));
  }

  @Override
  public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player,
      InteractionHand interactionHand, BlockHitResult blockHitResult) {
    // The menu opens only on the server; the block position written to the buffer lets the
    // client-side menu find the same block entity. The cast assumes the block entity at blockPos
    // implements MenuProvider.
    if (!level.f_46443_) {
      MenuRegistry.openExtendedMenu((ServerPlayer) player, (MenuProvider) level.m_7702_(blockPos),
          (packetBuffer) -> packetBuffer.m_130064_(blockPos));
    }

    // SUCCESS is returned on both sides, so the click counts as handled on the client too.
    return InteractionResult.SUCCESS;
  }

  @Nullable
  public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state,
      BlockEntityType<T> type) {
    // The ticker is given only for this block's own entity type; any other type gets no ticker.
    return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
  }

  @Override
  public RenderShape m_7514_(BlockState blockState) {
    return RenderShape.MODEL;
  }

  public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id,
      () -> new BlockItem(THIS_BLOCK.get(),
          new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(ENGAGED, ACTIVATED);
  }

  @Override
  public BlockEntity m_142194_(BlockPos pos, BlockState state) {
    return new PortalBeamBlock.ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
  }

  /**
   * Passing null to build means the block entity type has no data-fixer type.
   */
  public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES
      .register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, THIS_BLOCK.get()).m_58966_(null));

  /**
   * Calling this loads the class, which runs the static register calls above.
   */
  public static void init() {
  }

  /**
   * Slot 0 and slot 1 make up the inventory; only slot 1 is read to decide the action, and it is
   * the slot whose stack gets used up.
   */
  public static class ThisBlockEntity extends MachineBlockEntity implements ExtendedMenuProvider {

    /**
     * Each constructor makes the two-slot inventory and registers the packet receiver, so every
     * new instance registers the receiver again under the same id.
     */
    public ThisBlockEntity(BlockPos pos, BlockState state) {
      super(THIS_ENTITY_TYPE.get(), pos, state);
      this.itemset = NonNullList.m_122780_(2, ItemStack.f_41583_);
      this.registerReceivers();
    }

    public ThisBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
      super(type, pos, state);
      this.itemset = NonNullList.m_122780_(2, ItemStack.f_41583_);
      this.registerReceivers();
    }

    public final static ResourceLocation BEAMER_COMMAND_PACKET_ID = new ResourceLocation("zenvalio",
        "beamer_command_packet");

    /**
     * The payload starts with a command id and a parameter. Only command 900 carries a further
     * block position as three ints, and the parameter is still read so that x, y and z come from
     * the right offset.
     */
    void registerReceivers() {
      NetworkManager.registerReceiver(NetworkManager.Side.C2S, BEAMER_COMMAND_PACKET_ID, (buf, context) -> {
        int id = buf.readInt();
        int param = buf.readInt();

        if (id == 900) {
          int x = buf.readInt();
          int y = buf.readInt();
          int z = buf.readInt();
          Player player = context.getPlayer();
          BlockPos pos = new BlockPos(x, y, z);
          context.queue(() -> {
          Level playerLevel = player.m_183503_();
          // The work is dropped if the chunk at the position is not loaded or if the player's
          // squared distance to the block centre is more than 64, that is, more than 8 blocks
          // away.
          if (!playerLevel.m_46749_(pos)
              || player.m_20275_(x + 0.5D, y + 0.5D, z + 0.5D) > 64.0D) {
            return;
          }
          BlockEntity be = playerLevel.m_7702_(pos);
          // The packet is queued to the server thread and only sets a flag; the actual beam work
          // runs later on the server tick, on the level's own thread.
          if (be != null && be instanceof ThisBlockEntity tbe) {
            tbe.FLAG_ACTIVATE = true;

          }
          });
        }
      });
    }

    /**
     * Static entry point matching BlockEntityTicker; the cast is safe because the ticker is only
     * returned for this entity type.
     */
    public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
      ((ThisBlockEntity) t).tick();
    }

    /**
     * Set by the packet handler and cleared by BeamerActivate, so one packet causes at most one
     * action, on the next tick after any delay.
     */
    public boolean FLAG_ACTIVATE = false;

    void tick() {
      // Only the server runs the beam logic and spawns fish.
      if (this.f_58857_.f_46443_) {
        return;
      }
      // SLOW TICK
      if (delay > 0) {
        // While delay counts down, the whole tick is skipped, including fish spawning; a delay of
        // 40 is about two seconds at 20 ticks a second.
        delay--;
        return;
      }

      BeamerActivate();
      // BALLOON FISH SPAWN

      if (this.f_58857_.f_46441_.nextInt(10000) < 100) {
        if ((f_58857_.m_46472_() == PlanetConfigs.DimKey("agape:venus_clouds"))) {
          // Counts living balloon fish in a box reaching 80 blocks each way from the block, 160
          // blocks on a side, and spawns only while fewer than 24 are found.
          int others = this.f_58857_
              .m_6443_(BalloonFish.class,
                  new AABB(this.f_58858_.m_142082_(80, 80, 80), this.f_58858_.m_142082_(-80, -80, -80)), Entity::m_6084_)
              .size();
          if (others < 24) {
            // The coordinates are absolute, so fish appear at height 20 around x=0, z=0 with a
            // spread of 40 blocks (one standard deviation), not around the block.
            float x = (float) f_58857_.m_5822_().nextGaussian() * 40.0f;
            float y = (20.0f);
            float z = (float) f_58857_.m_5822_().nextGaussian() * 40.0f;
            BalloonFish newfish = BalloonFish.THIS_ENTITY_TYPE.get().m_20615_(this.f_58857_);
            newfish.m_19890_(x, y, z, 0.0f, 0.0f);
            this.f_58857_.m_7967_(newfish);
          }
        }
      }
    }

    /**
     * -1 means unknown, so the first activate or deactivate call always writes the state; it is
     * not saved, so it returns to -1 after a reload.
     */
    int last_engaged = -1;
    int delay = 0;

    /**
     * Returns true only if every block in the 3x3x3 cube centred on portal_pos is air in the named
     * dimension. It also returns true when no level matches the key, and false when the server is
     * null.
     */
    public static boolean CheckLocationEmpty(MinecraftServer server, ResourceKey<Level> registryKey,
        BlockPos portal_pos) {
      if (server == null) {
        return false;
      }
      Iterable<ServerLevel> worlds = server.m_129785_();

      for (ServerLevel sw : worlds) {
        if (sw.m_46472_() != registryKey) {
          continue;
        }
        for (int x = -1; x < 2; x++)
          for (int y = -1; y < 2; y++)
            for (int z = -1; z < 2; z++) {
              BlockState bs = sw.m_8055_(portal_pos.m_142082_(x, y, z));
              if (bs.m_60734_() != Blocks.f_50016_)
                return false;
            }
        break;
      }
      return true;
    }

    /**
     * Linear search over the server's levels; null means no server or no match.
     */
    public static Level GetWorld(MinecraftServer server, ResourceKey<Level> registryKey) {
      if (server == null) {
        return null;
      }
      Iterable<ServerLevel> worlds = server.m_129785_();
      for (ServerLevel sw : worlds) {
        if (sw.m_46472_() == registryKey) {
          return sw;
        }
      }
      return null;
    }

    void BeamerActivate() {
      // Slot 1 is the control slot; slot 0 is never read here.
      ItemStack is = this.itemset.get(1);
      Item control = is.m_41720_();

      // A starship assembly item leaves ENGAGED as it is. Fuel engages in planet dimensions, and
      // in the starship dimension only while the closest planet exists and is not disabled. A
      // Venus platform engages only in the starship dimension, and any other item disengages.
      if (control != AgapeSpaceMod.STARSHIP_ASSEMBLY.get()) {
        if (control == AgapeSpaceMod.PORTAL_BEAM_FUEL.get()) {

          if (f_58857_.m_46472_() == StarshipDimension.STARSHIP_DIM_ID) {
            PlanetConfigs.PlanetDef p = StarshipDimension.GetClosestPlanet(f_58857_);
            if (p != null && p.disabled == false) {
              activate();
            } else {
              deactivate();
            }

          } else {
            activate();
          }
        } else if (control == AgapeSpaceMod.VENUS_PLATFORM.get()) {
          if (f_58857_.m_46472_() == StarshipDimension.STARSHIP_DIM_ID) {
            activate();
          } else {
            deactivate();
          }
        } else { // not engageable
          deactivate();
        }
      }

      if (FLAG_ACTIVATE) {

        FLAG_ACTIVATE = false;

        // if control == VENUS PLATFORM, in STARSHIP DIM
        // if planet is VENUS SURFACE --> cloud dim
        // check position is free
        // seek cloud dimension
        // place VENUS PLATFORM
        // deplete item

        if (control == AgapeSpaceMod.VENUS_PLATFORM.get()) {
          if (f_58857_.m_46472_() == StarshipDimension.STARSHIP_DIM_ID) {
            PlanetConfigs.PlanetDef p = StarshipDimension.GetClosestPlanet(f_58857_);
            // A Venus platform is only deployed when the ship's closest planet is the Venus
            // surface; it is then built at 0,70,0 in the clouds dimension, and one item is used up
            // only after construction.
            if (p != null && p.dim_id == PlanetConfigs.DimKey("agape:venus_surface")) {
              // check position is free
              if (CheckLocationEmpty(f_58857_.m_142572_(), PlanetConfigs.DimKey("agape:venus_clouds"),
                  new BlockPos(0, 70, 0))) {

                Level venclouds = GetWorld(f_58857_.m_142572_(), PlanetConfigs.DimKey("agape:venus_clouds"));
                if (venclouds != null) {
                  VenusPlatform.construct(venclouds, new BlockPos(0, 70, 0));
                  // The nearest player within 40 blocks, which may be null, is passed to the sound
                  // call.
                  Player pe = f_58857_.m_45924_(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(),
                      this.f_58858_.m_123343_(), 40, false);
                  this.f_58857_.m_5594_(pe, this.m_58899_(), SoundEvents.f_11767_, SoundSource.BLOCKS, 1.0F, 1.0F);
                  this.itemset.get(1).m_41774_(1);
                } else {
                  AgapeSpaceMod.log("VENUS DEPLOY FAILED - COULD NOT FIND DIMENSION");
                }
              } else {
                AgapeSpaceMod.log("VENUS DEPLOY FAILED - NO FREE AREA AT TARGET LOCATION");
              }
            } else {
              AgapeSpaceMod.log("VENUS DEPLOY FAILED - NOT IN VENUS ORBIT");
            }

          }
        }

        // The slot is read again instead of using control, so a stack used up by the platform
        // branch above is seen here as it now is.
        if (this.itemset.get(1).m_41720_() == AgapeSpaceMod.STARSHIP_ASSEMBLY.get()) {
          System.out.println("HAS STARSHIP assembly");
          // attempt to assemble a starship
          if (StarshipDimension.CheckStarshipEnabled(f_58857_.m_142572_())) {
            AgapeSpaceMod.log("STARSHIP ALREADY COMPLETE");
          } else if (StarshipDimension.EnableStarship(f_58857_.m_142572_())) {
            AgapeSpaceMod.log("STARSHIP CREATED");
            Player pe = f_58857_.m_45924_(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(),
                this.f_58858_.m_123343_(), 40, false);
            if (pe != null) {
              pe.m_6352_(
                  new TranslatableComponent("tooltip.zenvalio.starshipcreated"),
                  UUID.randomUUID());
            }
            this.itemset.get(1).m_41774_(1);
          } else {
            AgapeSpaceMod.log("STARSHIP CREATION ERROR");
          }
          // The pause is set whether the starship was already complete, was just created, or
          // failed.
          delay = 40;
        }

        if (control == AgapeSpaceMod.PORTAL_BEAM_FUEL.get()) {
          // attempt teleport
          this.f_58857_.m_46597_(this.f_58858_, this.m_58900_().m_61124_(PortalBeamBlock.ACTIVATED, false));
          attempt_starship_teleporter();
        }
      }
    }

    /**
     * Works only once the starship exists. Each player inside the block's own cell and the two
     * cells above it is beamed, to the station from any other dimension or to the closest planet
     * from the starship dimension.
     */
    void attempt_starship_teleporter() {
      // ===================================================
      // get list of entities on top of you
      // ===================================================

      if (StarshipDimension.CheckStarshipEnabled(f_58857_.m_142572_())) {
        // The box runs from the block's corner to pos plus (1,2,1), so it covers the block and the
        // two blocks above it.
        List<Entity> entities = this.f_58857_.m_45933_(null,
            new AABB(this.f_58858_.m_142022_(0.0D, 0.0D, 0.0D),
                this.f_58858_.m_142082_(1, 2, 1)));

        for (int i = 0; i < entities.size(); i++) {
          Entity ee = entities.get(i);
          if (ee instanceof Player) {
            // ===================================================
            // check if we are in the starship dim
            // ===================================================

            if (f_58857_.m_46472_() != StarshipDimension.STARSHIP_DIM_ID) {
              // ===================================================
              // not in starship, beam forwards
              // ===================================================
              TryTeleportToStation((Player) ee);
              delay = 40;
            } else { // sending from starship to planet

              // ===================================================
              // in starship, try beaming you to a planet
              // ===================================================

              TryTeleportToPlanet((Player) ee);
              delay = 40;
            }

          }
        }
      } else {
        // With no starship, the nearest player within 40 blocks is told so and nobody is moved.
        Player pe = f_58857_.m_45924_(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_(),
            40,
            false);
        if (pe != null) {
          pe.m_6352_(new TranslatableComponent("tooltip.zenvalio.nostarship"), UUID.randomUUID());
        }

      }

    }

    /**
     * Beaming to the station is only allowed from a dimension listed in planet_id_map; the player
     * lands three blocks north, at lower z, of the starship control block.
     */
    void TryTeleportToStation(Player e) {

      ResourceKey<Level> dim = f_58857_.m_46472_();
      if (!PlanetConfigs.planet_id_map.containsKey(dim)) {
        return;
      }

      AgapeSpaceMod.log(" >> teleport request to agape:starship_1");
      Iterable<ServerLevel> worlds = f_58857_.m_142572_().m_129785_();
      for (ServerLevel sw : worlds) {
        // The coordinate scale is cast to int, so it matches any level whose scale truncates to
        // 101; the first such level found is used.
        int scale = (int) sw.m_6042_().m_63959_();
        if (scale == 101) { // the starship dimension is recognised by its coordinate scale
          PlanetConfigs.PlanetDef p = StarshipDimension.GetClosestPlanet(sw);
          BlockEntity be = sw.m_7702_(StarshipDimension.control_pos);
          if (be instanceof StarshipControl.ThisBlockEntity) {
            StarshipControl.ThisBlockEntity entity = (StarshipControl.ThisBlockEntity) be;
          }

          TryToTeleport(e, "agape:starship_1",
              StarshipDimension.control_pos.m_123341_(),
              StarshipDimension.control_pos.m_123342_(),
              StarshipDimension.control_pos.m_123343_() - 3);

          return;
        }
      }

      AgapeSpaceMod.log("WARNING =========== Starship Dimension Not Found");
    }

    /**
     * Only acts in dimensions listed in planet_id_map. The last_engaged check keeps the block
     * state write and sound from repeating every tick while nothing changes.
     */
    void activate() {
      ResourceKey<Level> dim = f_58857_.m_46472_();
      if (!PlanetConfigs.planet_id_map.containsKey(dim))
        return;
      if (last_engaged == 1)
        return;
      last_engaged = 1;
      this.f_58857_.m_46597_(this.f_58858_, this.m_58900_().m_61124_(PortalBeamBlock.ENGAGED, true));
      BlockPos p = this.m_58899_();
      this.f_58857_.m_7785_(p.m_123341_(), p.m_123342_(), p.m_123343_(),
          SoundEvents.f_11859_, SoundSource.BLOCKS, 1.0F, 1.0F,
          true);
    }

    /**
     * Unlike activate, this has no dimension check, so any dimension can disengage.
     */
    void deactivate() {
      if (last_engaged == 0)
        return;
      last_engaged = 0;
      this.f_58857_.m_46597_(this.f_58858_, this.m_58900_().m_61124_(PortalBeamBlock.ENGAGED, false));
      BlockPos p = this.m_58899_();
      this.f_58857_.m_7785_(p.m_123341_(), p.m_123342_(), p.m_123343_(),
          SoundEvents.f_11824_, SoundSource.BLOCKS, 1.0F, 1.0F,
          true);

    }

    void TryTeleportToPlanet(LivingEntity e) {
      PlanetConfigs.PlanetDef p = StarshipDimension.GetClosestPlanet(f_58857_);
      if (p == null)
        return;

      // Swap Clouds dim
      if (p.dim_id == PlanetConfigs.DimKey("agape:venus_surface")) {
        AgapeSpaceMod.log(" >> swap to venus clouds dimension " + p.dim_name);
        p = PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey("agape:venus_clouds"));
      }

      if (p.disabled) {
        AgapeSpaceMod.log(" >> teleport dimension not available " + p.dim_name);
        return;
      } else {
        AgapeSpaceMod.log(" >> teleport request to " + p.dim_name);
      }

      if (p != null) {
        AgapeSpaceMod.log(" >> teleport dest = " + p.dim_name);
        // Without coordinates from a key the target is 0,255,0. A tagged BeamerKey in slot 1 gives
        // x, y and z from its tag, and any of them missing from the tag reads as 0.
        int x = 0;
        int y = 255;
        int z = 0;

        ItemStack bfi = this.itemset.get(1);
        if (bfi.m_41720_() instanceof BeamerKey && bfi.m_41782_()) {
          CompoundTag tag = bfi.m_41783_();
          x = tag.m_128451_("x");
          y = tag.m_128451_("y");
          z = tag.m_128451_("z");
        }

        BeamerKey.ImmediateTeleportSafety(e, p.dim_id, new BlockPos(x, y, z));

      } else {
        AgapeSpaceMod.log(" >> PLANET NOT FOUND = ");
      }

    }

    /**
     * Only players are moved; other living entities are ignored. The target dimension is passed by
     * name.
     */
    void TryToTeleport(LivingEntity e, String target, int x, int y, int z) {
      if (e instanceof Player) {
        {
          RocketShip.DimensionTeleport(target, (Player) e, x, y, z, false);
        }
      }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
      super.m_142466_(tag);

      // The list is reset first because loading only fills slots present in the tag, so a slot
      // saved as empty ends up empty and not stale.
      this.itemset = NonNullList.m_122780_(2, ItemStack.f_41583_);
      ContainerHelper.m_18980_(tag, this.itemset);
    }

    @Override
    public void m_183515_(CompoundTag tag) {
      super.m_183515_(tag);
      // Writes both slots into the tag that the load method reads back.
      ContainerHelper.m_18973_(tag, this.itemset);
    }

    // ===========================================================================
    // Gui access
    // ===========================================================================

    public void openMenu(ServerPlayer player, StarshipControlMenu openMenuFactory) {
      MenuProvider mp = new MenuProvider() {

        @Override
        public Component m_5446_() {
          return null;
        }

        @Nullable
        @Override
        public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
          return openMenuFactory.entity.m_7208_(i, inventory, player);
        }

      };
      player.m_5893_(mp);
    }

    /**
     * Four ints shared with the menu through propertyDelegate; an index outside 0 to 3 throws.
     */
    int[] tracked = { 0, 0, 0, 0 };
    private final DelegateData propertyDelegate = new DelegateData() {
      @Override
      public int m_6413_(int index) {
        return tracked[index];
      }

      @Override
      public void m_8050_(int index, int value) {
        tracked[index] = value;
      }
    };

    // ===========================================================================
    // Menu provider
    // ===========================================================================

    @Override
    public void saveExtraData(FriendlyByteBuf buf) {
    }

    @Override
    public Component m_5446_() {
      // The menu title is the block's own name.
      return THIS_BLOCK.get().m_49954_();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
      // The menu gets the block position and the shared tracked values, so the screen reads this
      // block entity's data.
      return new PortalBeamBlockMenu(i, inventory, this.m_58899_(), propertyDelegate);
    }

  }

}
