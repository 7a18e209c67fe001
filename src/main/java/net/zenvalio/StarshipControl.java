/*
 * A control block steers a ship across a two-dimensional map that exists only in data. Its block
 * state holds one of four commands: hold, forward, right or left. A client-to-server packet sets
 * the command, and the block entity's tick reads it to turn the heading or move the location,
 * burning fuel while going forward. Every nineteenth tick the block entity flood-fills through
 * neighbouring conduits and power sources to count connected engines and refuel. Fuel and thrust
 * are copied into a shared array that the menu reads through DelegateData, and the ship fields are
 * saved to NBT and sent to clients.
 */
package net.zenvalio;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.function.ToIntFunction;

import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.StarshipControlMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class StarshipControl extends BaseEntityBlock {

    public static String id = "starship_control";
    public static int InvCount = 1;
    /**
     * Maps every block state to the constant 1.
     */
    static ToIntFunction<BlockState> bta = (state) -> {
        return 1;
    };



    // x, y, z offsets of the six direct neighbours
    static final int[] NTABLE = { 
        +1, 0, 0,
        -1, 0, 0,
        +0, 0, 1,
        +0,0, -1,
        +0,+1,0,
        +0,-1,0,
    };

    /**
     * The packet check accepts a command only if it lies between COMMAND_HOLD and COMMAND_LEFT, so
     * these four values must stay contiguous from 0 to 3.
     */
    public static final int COMMAND_HOLD = 0;
    public static final int COMMAND_FORWARD = 1;
    public static final int COMMAND_RIGHT = 2;
    public static final int COMMAND_LEFT = 3;


	/**
	 * The range 0 to 3 covers exactly the four command constants, so any accepted command is a
	 * valid value for this property.
	 */
	public static IntegerProperty SHIPCOMMAND = IntegerProperty.m_61631_("shipcommand", 0, 3);


    /**
     * Registers the block with strength 10 and explosion resistance 10, along with its sound type.
     */
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(
        id,
        () -> new StarshipControl(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60913_(10.0F, 10.0F)
            .m_60918_(SoundType.f_154663_)));

    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(
        id,
        () -> new BlockItem(THIS_BLOCK.get(),
            new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    /**
     * The block entity type is bound only to THIS_BLOCK, so getTicker and newBlockEntity only ever
     * see this type for this block.
     */
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES.register(
            id,
        () -> BlockEntityType.Builder.m_155273_(
            ThisBlockEntity::new,
            THIS_BLOCK.get()).m_58966_(null));


	protected StarshipControl(BlockBehaviour.Properties properties) {
		super(properties);

        if(SHIPCOMMAND == null)
        {
            SHIPCOMMAND = IntegerProperty.m_61631_("shipcommand", 0, 3);
        }

        // The default state starts in COMMAND_HOLD, so a newly placed control does not move the
        // ship.
        this.m_49959_(this.m_49966_().m_61124_(SHIPCOMMAND, COMMAND_HOLD));


	}
    public static void init() {
    }

    /**
     * Only the server opens the menu; it casts the block entity at pPos to a provider and writes
     * pPos into the extra-data buffer. The client side returns SUCCESS without opening anything.
     */
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        if (!pLevel.f_46443_)
        {
            MenuRegistry.openExtendedMenu((ServerPlayer)pPlayer, (MenuProvider)pLevel.m_7702_(pPos), bff -> bff.m_130064_(pPos));
        }

        return InteractionResult.SUCCESS;
    }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
            // The property must be added here, or setting SHIPCOMMAND on a state would fail. The
            // null guard matches the one in the constructor.
            if(SHIPCOMMAND == null)
            {
                SHIPCOMMAND = IntegerProperty.m_61631_("shipcommand", 0, 3);
            }

            pBuilder.m_61104_(SHIPCOMMAND);
        }
    
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // No side check is made here, so tick runs on both client and server; tick itself limits
        // fuel burning to the server.
        return type == THIS_ENTITY_TYPE.get()
                   ? ThisBlockEntity::tick
                   : null;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    /**
     * Channel read by registerReceivers; the payload is two ints, an id followed by a command.
     */
    public static final ResourceLocation STARSHIP_COMMAND_PACKET_ID = new ResourceLocation("zenvalio", "starship_command_packet");


    @Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pPos, pState);
    }


    /**
     * Block entity holding the ship's map position, heading, fuel and engine count. It provides
     * its own menu, and its Container methods hold no items.
     */
    public static class ThisBlockEntity extends BlockEntity implements ExtendedMenuProvider, Container {




        public ThisBlockEntity(BlockEntityType<?> pType, BlockPos pWorldPosition, BlockState pBlockState) {
            super(pType, pWorldPosition, pBlockState);
            // Every construction registers the command receiver again.
            registerReceivers();

        }
		public ThisBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
			super(THIS_ENTITY_TYPE.get(), pWorldPosition, pBlockState);

            registerReceivers();
        }



        static final ResourceLocation STARSHIP_UPDATE_PACKET_ID = new ResourceLocation("zenvalio", "starship_update_packet");




        void registerReceivers()
        {
                // A packet is acted on only if its id is 987 and its command lies in 0..3. The
                // change is queued onto the server thread. It targets the block entity behind the
                // sender's open StarshipControlMenu, not this instance, so whichever registration
                // handles the packet gives the same result.
                NetworkManager.registerReceiver(NetworkManager.Side.C2S, STARSHIP_COMMAND_PACKET_ID, (buf, context) ->
                {
                    int id = buf.readInt();
                    int command = buf.readInt();

                    if(id == 987 && command >= COMMAND_HOLD && command <= COMMAND_LEFT)
                    {
                        // the command goes to the control whose menu the sender has open, on the server thread
                        context.queue(() -> {
                            if(context.getPlayer().f_36096_ instanceof StarshipControlMenu menu)
                            {
                                // Replacing the block state is how the command reaches tick, which
                                // reads SHIPCOMMAND from the level every tick.
                                context.getPlayer().m_183503_().m_46597_(menu.entity.m_58899_(), menu.entity.m_58900_().m_61124_(SHIPCOMMAND, command));
                            }
                        });
                    }
                });
        }

        void test()
        {

        }

        @Override
        public CompoundTag m_5995_() 
        {
                // Uses the same keys as the save method but skips super's data; a client reading
                // this tag gets the ship fields through load.
                final var tag = new CompoundTag();

                {
                    tag.m_128405_("CURRENT_SYSTEM", CURRENT_SYSTEM);
                    tag.m_128347_("LOCATION_X", LOCATION_X);
                    tag.m_128347_("LOCATION_Z", LOCATION_Z);
                    tag.m_128347_("HEADING", HEADING);
                    tag.m_128405_("RESERVED_1", RESERVED_1);
                    tag.m_128405_("MAX_THRUST", MAX_THRUST);
                    tag.m_128405_("CURRENT_FUEL", CURRENT_FUEL);
                };

                return tag;
        }

        @Override
        public Packet<ClientGamePacketListener> m_183216_()
        {
            // The packet body comes from the update tag; tick triggers it through sendBlockUpdated
            // while the ship is moving.
            return ClientboundBlockEntityDataPacket.m_195640_(this);
        }


        public int CURRENT_SYSTEM = 0;
        /**
         * HEADING is in degrees; with the default of 180, a forward move goes toward +Z (see
         * tick).
         */
        public double LOCATION_X = -90;
        public double LOCATION_Z = -5;
        public double HEADING = 180;
        public int CURRENT_FUEL = 0;

        public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
            if (!f_58857_.f_46443_)
            {
                // Same flow as the block's use method, but it looks up the block entity by its own
                // position.
                MenuRegistry.openExtendedMenu((ServerPlayer)player, (MenuProvider)f_58857_.m_7702_(m_58899_()), bff -> bff.m_130064_(m_58899_()));
            }

            return InteractionResult.SUCCESS;
        }


        public void openMenu(ServerPlayer player, StarshipControlMenu openMenuFactory) {
        	// The wrapper's display name is null, and its menu comes from the entity that
        	// openMenuFactory refers to.
        	player.m_5893_(new MenuProvider() {
				
				@Override
				public Component m_5446_() {
					return null;
				}
				
				@Nullable
				@Override
				public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
                    return openMenuFactory.entity.m_7208_(containerId, inventory, player);
				}
			});
        }
        
        /**
         * Index 0 holds fuel and index 1 holds thrust; indices 2 and 3 stay 0 in this code. The
         * delegate reads this array directly, so the menu sees each write.
         */
        int[] tracked = {0,0,0, 0};


            /**
             * Reads and writes go straight to tracked, and the count is tracked.length, which is
             * 4.
             */
            private final DelegateData propertyDelegate = new DelegateData() {

                @Override
                public int m_6413_(int index) {
                    return tracked[index];
                }

                @Override
                public void m_8050_(int index, int value) {
                	tracked[index] = value;
                }
                @Override public int m_6499_() { return tracked.length; }
            };
            
            
            

    	/**
    	 * Static adapter matching BlockEntityTicker; getTicker only supplies it for
    	 * THIS_ENTITY_TYPE, so the cast holds.
    	 */
    	public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T blockEntity) {
    		((ThisBlockEntity)blockEntity).tick();
    	}


            @Override
            public void m_142466_(CompoundTag tag) {
                super.m_142466_(tag);

                // A key absent from the tag reads back as 0.
                this.CURRENT_SYSTEM = tag.m_128451_("CURRENT_SYSTEM");
                this.LOCATION_X = tag.m_128459_("LOCATION_X");
                this.LOCATION_Z = tag.m_128459_("LOCATION_Z");
                this.HEADING = tag.m_128459_("HEADING");
                this.RESERVED_1 = tag.m_128451_("RESERVED_1");
                this.MAX_THRUST = tag.m_128451_("MAX_THRUST");
                this.CURRENT_FUEL = tag.m_128451_("CURRENT_FUEL");

            }

            @Override
            public void m_183515_(CompoundTag tag) {
                super.m_183515_(tag);

                tag.m_128405_("CURRENT_SYSTEM", this.CURRENT_SYSTEM);
                tag.m_128347_("LOCATION_X", this.LOCATION_X);
                tag.m_128347_("LOCATION_Z", this.LOCATION_Z);
                tag.m_128347_("HEADING", this.HEADING);
                tag.m_128405_("RESERVED_1", this.RESERVED_1);
                tag.m_128405_("MAX_THRUST", this.MAX_THRUST);
                tag.m_128405_("CURRENT_FUEL", this.CURRENT_FUEL);

            }

          /**
           * Saved and loaded unchanged; only load assigns it.
           */
          int RESERVED_1 = 0;
        int MAX_THRUST = 0;

            /**
             * delay_ticker spaces out the flood fill, and sound_ticker cycles from 0 to 10 while
             * moving.
             */
            int delay_ticker = 0;
            int sound_ticker = 0;
        
    	public void tick() {
            
            var pos = this.m_58899_();


            var command = f_58857_.m_8055_(pos).m_61143_(SHIPCOMMAND);

            var h = HEADING;

            double velocity = 0;
            if(command == COMMAND_FORWARD)
            {
                // Speed is 0.02 per engine; for example, 3 engines give 0.06 map units per tick.
                velocity = 0.02 * MAX_THRUST;
            }

            if(command == COMMAND_RIGHT)
            {
                // Turning changes the heading by 0.5 degrees per tick, with no wrap, so HEADING
                // can grow past 360 or below 0.
                h -= 0.5;
                m_6596_();
            }

            if(command == COMMAND_LEFT)
            {
                h += 0.5;
                m_6596_();
            }
           
            // Adding 180 degrees sets the direction. For example, heading 180 gives 360 degrees,
            // so dx = 0 and dz = +velocity. Heading 90 gives 270 degrees, so dx = -velocity and dz
            // = 0.
            var dh = Math.toRadians(h + 180); 
            var dx = Math.sin(dh) * velocity;
            var dz = Math.cos(dh) * velocity;

            HEADING = h;
            LOCATION_X += dx;
            LOCATION_Z += dz;

            if(velocity > 0.0001)
            {
                // Flag 2 sends a block update so clients receive the new location through the
                // update packet.
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
            }
            
            propertyDelegate.m_8050_(0, CURRENT_FUEL);

            // Post-increment means the block runs when the counter was 18, so it fires on every
            // 19th tick and then resets to 0.
            if(delay_ticker ++ > 17)
            {
                calc_thrust();

                tracked[0] = CURRENT_FUEL;
                tracked[1] = MAX_THRUST;

                m_6596_();

                delay_ticker = 0;
            }


            if(velocity > 0.0001)
            {
                sound_ticker ++; 
                if(sound_ticker > 10)
                {
                    sound_ticker = 0;
                }
            }

            // Only the server burns fuel. Each forward tick subtracts MAX_THRUST; for example,
            // fuel 10 with thrust 3 goes to 7, 4, 1, then -2, which clamps to 0 and resets the
            // command to HOLD. With fuel already at 0, forward is cancelled at once.
            if(f_58857_.f_46443_ == false && command == COMMAND_FORWARD)
            {
                if(CURRENT_FUEL > 0)
                {
                    CURRENT_FUEL -= MAX_THRUST;
                }

                if(CURRENT_FUEL < 1)
                {
                    CURRENT_FUEL = 0;
                    f_58857_.m_46597_(pos, m_58900_().m_61124_(SHIPCOMMAND, COMMAND_HOLD));
                }
            }

        }





        // flood fill through conduits and power sources, refuelling and counting the connected engines
        void calc_thrust()
        {
            // Breadth-first search from this block. Conduits and power sources are queued and
            // expanded, engines are collected but not expanded, and any other block is marked
            // excluded so it is checked only once.
            var pos = this.m_58899_();

            var current = new LinkedList<BlockPos>();
            var excluded = new HashSet<BlockPos>();

            current.add(pos);

            // The budget allows at most 256 queued conduits and power sources per fill.
            int remain = 256;

            // Caps neighbour inspections at 1000 per fill by draining remain, which ends the loop.
            int combobreaker = 0;

            var engine_blocks = new HashSet<BlockPos>();

            while(remain > 0)
            {
                if(current.size() > 0)
                {
                    var next = current.getFirst();

                    current.removeFirst();
                    excluded.add(next);

                    for(int i = 0; i< 6; i++)
                    {
                        var n = next.m_142082_(NTABLE[i * 3 +0], NTABLE[i * 3 +1], NTABLE[i * 3 +2]);

                        // The three membership checks ensure that each position is classified at
                        // most once per fill.
                        if(engine_blocks.contains(n) == false) {
                            if (excluded.contains(n) == false) {
                                if(current.contains(n) == false)
                                {
                                    final var nbs = f_58857_.m_8055_(n);

                                    if (nbs.m_60734_() == AgapeSpaceMod.STARSHIP_CONDUIT.get()) {
                                        current.add(n);
                                        remain--;
                                    }
                                    else if (nbs.m_60734_() == AgapeSpaceMod.STARSHIP_ENGINE.get()) {
                                        engine_blocks.add(n);
                                    }

                                    else if (nbs.m_60734_() == Storage.STARSHIP_POWERSOURCE.get()) {
                                        // A power source gives up one item only while fuel is
                                        // under 50. Each source is visited at most once per fill,
                                        // and a single addition can still take fuel above 50.
                                        if(this.CURRENT_FUEL < 50) {

                                            var pse = (Storage.ThisBlockEntity) f_58857_.m_7702_(n);

                                            if (pse.hasPowerSourceItem()) {
                                                pse.consumePowerSource();
                                                this.CURRENT_FUEL += TechConfig.starship_fuel_per_crystal;
                                            }
                                        }

                                        current.add(n);
                                        remain--;
                                    }


                                    else
                                    {
                                        excluded.add(n);
                                    }

                                    if(++combobreaker > 1000)
                                    {
                                        remain = 0;
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // no tasks remain
                    break;
                }

                
            }

            // Thrust equals the number of distinct engines touching the reached network; with
            // none, forward movement has speed 0.
            this.MAX_THRUST = engine_blocks.size();
        }




    	  public void setStack(int slot, ItemStack itemStack) {

    	  }

    	public Component m_5446_() {
            // The menu title is the block's name.
            return THIS_BLOCK.get().m_49954_();
        }

        @Nullable
        @Override
        public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
            // The menu receives this entity's position and the shared propertyDelegate, so it
            // shows the live tracked values.
            return new StarshipControlMenu(containerId, inventory, this.m_58899_(), propertyDelegate);
        }

		@Override
		public void saveExtraData(FriendlyByteBuf buf) {
            
		}


        @Override
        public int m_6643_() {
            return 0;
        }

        @Override
        public boolean m_7983_() {
            return false;
        }

        @Override
        public ItemStack m_8020_(int i) {
            return null;
        }

        @Override
        public ItemStack m_7407_(int i, int i1) {
            return null;
        }

        @Override
        public ItemStack m_8016_(int i) {
            return null;
        }

        @Override
        public void m_6836_(int i, ItemStack itemStack) {
  
        }

        @Override
        public boolean m_6542_(Player player) {
            return false;
        }

        @Override
        public void m_6211_() {
        
        }
    }


}
