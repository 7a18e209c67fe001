/*
 * Implements a rideable rocket mob that is fuelled, upgraded and aimed through items and through a
 * one-slot container. It flies under rider key input, and it moves itself and its rider to another
 * dimension when it climbs past a height limit or falls below a floor. Client packets set the key
 * flags and the menu commands. The update override m_8119_ reads those flags, burns fuel, applies
 * velocity and calls TimedTeleport, which removes the ship and spawns a copy beside the rider in
 * the new level. Ship state lives in plain fields that the menu shares through propertyDelegate
 * and that the tag read/write overrides persist, while the cargo variant instead runs a
 * starship-assembly sequence driven by GUIDANCE_TARGET strings.
 */
package net.zenvalio.vehicles;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Random;
import java.util.UUID;

import net.zenvalio.AgapeSpaceClient;
import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.LaunchSolution;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.StarshipDimension;
import net.zenvalio.TechConfig;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.RocketEntityScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RocketShip  extends Mob  implements Container, MenuProvider {
    /**
     * Holds the destination dimension id used at launch. On the cargo variant it also holds the
     * assembly state ("STARSHIP>", "STARSHIP>>", and so on). An empty value is handled like
     * "earth" at launch.
     */
    protected String GUIDANCE_TARGET = "earth";
    /**
     * One booster is spent per launch whenever current_dest is above 3.
     */
    protected int BOOSTER_COUNT = 0;
    protected int BOOSTER_MAX = 2;
    /**
     * Zero selects firework fuel and booster handling. A positive value selects fuel cans, skips
     * the booster requirement at launch and is reported to the menu as the fuel cap.
     */
    protected int LIQUID_FUEL_MAX = 0;
    /**
     * Filled once from PlanetConfigs when the ship updates in a dimension listed there; it stays
     * empty until then.
     */
    protected String HOME_DIM="";

    protected int HOME_X=0;
    protected int HOME_Z=0;
    
    /**
     * Integer.MAX_VALUE marks the landing coordinates as unset, and the first update replaces them
     * with the ship's own block x/z.
     */
    protected int LANDING_X=Integer.MAX_VALUE;
    protected int LANDING_Z=Integer.MAX_VALUE;

    /**
     * Bitmask of remembered destination ids. The default 10 is binary 1010, which means ids 1 and
     * 3.
     */
    protected int dest_memory = 10;
    protected int current_dest=1;
    /**
     * Bitmask that uses the UPGRADE_* constants as bit positions; for example, memory plus
     * efficiency gives 1 | 32 = 33.
     */
    protected int upgrades=0;

    /**
     * Reset and recomputed on every update, and exposed to the menu at delegate index 12.
     */
    protected int problem=PROBLEM_NONE;

    public static final int UPGRADE_MEMORY = 0;
    public static final int UPGRADE_HORIZONTAL = 1;
    public static final int UPGRADE_VERTICAL = 2;
    public static final int UPGRADE_OXYGEN = 3;
    public static final int UPGRADE_EXTRA_SEAT = 4;
    public static final int UPGRADE_EFFICIENCY = 5;
    public static final int UPGRADE_STRONGHULL = 6;
    public static final int UPGRADE_RESERVED = 7;

    public static final int PROBLEM_NONE = 0;
    public static final int PROBLEM_NOBOOSTER = 1;
    public static final int PROBLEM_CRUDE = 2;


	static int InvCount = 1;

    /**
     * The single slot is passed to ApplyItem with a null player on every update, so qualifying
     * items placed here are consumed automatically.
     */
    private NonNullList<ItemStack> itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);

    
	/**
	 * All three entity types are built the same way and differ only in constructor and id string.
	 */
	public static RegistrySupplier<EntityType<RocketShip>> ROCKET_SHIP = 
			AgapeSpaceMod.ENTITIES.register("rocket_ship", () ->  EntityType.Builder
					.m_20704_(RocketShip::new,MobCategory.MISC)
					.m_20699_(2.0f, 2.0f)
					.m_20717_(1)
					.m_20702_(64)
					.m_20712_("zenvalio:rocket_ship"));
	public static RegistrySupplier<EntityType<RocketShipV3>> ROCKET_SHIP_V3 = AgapeSpaceMod.ENTITIES.register("rocket_ship_v3", () -> EntityType.Builder.m_20704_(RocketShipV3::new,MobCategory.MISC).m_20699_(2.0f, 2.0f).m_20717_(1).m_20702_(64).m_20712_("zenvalio:rocket_ship_v3"));
	public static RegistrySupplier<EntityType<RocketShipCargo>> ROCKET_SHIP_CARGO = AgapeSpaceMod.ENTITIES.register("rocket_ship_cargo", () -> EntityType.Builder.m_20704_(RocketShipCargo::new,MobCategory.MISC).m_20699_(2.0f, 2.0f).m_20717_(1).m_20702_(64).m_20712_("zenvalio:rocket_ship_cargo"));
	
    public static RegistrySupplier<Item> ROCKET_SHIP_BOX = AgapeSpaceMod.CreateEntitySpawnerItem("rocket_ship_box","rocket_ship");


	/**
	 * Registers the menu and command receivers, then defines TD_FUEL_REMAINING with 0 so that
	 * later reads and writes of it find an entry.
	 */
	public RocketShip(EntityType<? extends Mob> entityType, Level world) {
		super(entityType, world);
		registerReceivers();
		f_19804_.m_135372_(TD_FUEL_REMAINING,0);
		BOOSTER_MAX = 2;
	}
	/**
	 * Registers attributes (100.0 and 0.25) for all three types plus the key-input receiver; the
	 * types need these attributes before they can be used as mobs.
	 */
	public static void init() {

       EntityAttributeRegistry.register(ROCKET_SHIP::get, ()->Mob.m_21552_()
              .m_22268_(Attributes.f_22276_, 100.0)
              .m_22268_(Attributes.f_22279_, 0.25)
      );
       EntityAttributeRegistry.register(ROCKET_SHIP_V3::get, ()->Mob.m_21552_().m_22268_(Attributes.f_22276_, 100.0).m_22268_(Attributes.f_22279_, 0.25));
       EntityAttributeRegistry.register(ROCKET_SHIP_CARGO::get, ()->Mob.m_21552_().m_22268_(Attributes.f_22276_, 100.0).m_22268_(Attributes.f_22279_, 0.25));

       // Packet layout is an int id followed by an int key mask, and only id 1 is handled. The
       // work is queued, and it changes fields only when the sender's m_20202_() is a RocketShip.
       NetworkManager.registerReceiver(NetworkManager.Side.C2S, new ResourceLocation("zenvalio","rocketship_input_packet"), (buf, context) -> {

    	   int id = buf.readInt();
    	   // key bits: jump, forward, back, left, right
    	   int keys = buf.readInt();
    	   switch (id) {
           case 1:{
        	   context.queue(() -> {
        	   if(context.getPlayer().m_20202_() instanceof RocketShip) {
                   Player player = context.getPlayer();
                   ((RocketShip) player.m_20202_()).pressingJump = (keys % 2) == 1;
                   ((RocketShip) player.m_20202_()).pressingForward = ((keys >> 1) % 2 ) == 1;
                   ((RocketShip) player.m_20202_()).pressingBack = ((keys >> 2) % 2 ) == 1;
                   ((RocketShip) player.m_20202_()).pressingLeft = ((keys >> 3) % 2 ) == 1;
                   ((RocketShip) player.m_20202_()).pressingRight = ((keys >> 4) % 2 ) == 1;
               }
        	   });
           }break;
         }
       });

    }
	
	/**
	 * Synced copy of FuelRemaining that only the server writes, and only while ridden; the exhaust
	 * check reads it, so clients need it to show particles.
	 */
	public static final EntityDataAccessor<Integer> TD_FUEL_REMAINING = SynchedEntityData.m_135353_(RocketShip.class, EntityDataSerializers.f_135028_);
    
	/**
	 * Counts the updates for which one consumed fuel unit still gives lift and horizontal push.
	 */
	int fuel_ticks_left=0;
	/**
	 * Counts down before this entity makes another dimension-change attempt.
	 */
	int delay=0;
    
    
    /**
     * Sets bit n only when it is clear, then takes one item and plays a sound, so a duplicate
     * upgrade item is left untouched. Example: n = 6 turns upgrades 0 into 64.
     */
    void ApplyUpgrade(int n, ItemStack item) {
    	if((upgrades&(1<<n))==0) {
    		upgrades|=(1<<n);
    		item.m_41774_(1);

    		//play upgrade sound
    		this.f_19853_.m_6263_(null, m_146903_(), m_146904_(), m_146907_(), SoundEvents.f_11767_, SoundSource.NEUTRAL, 1.0f, 1.0f);
    	}
    }
    
    /**
     * Shifts bit n down and tests it; for example, upgrades = 33 and n = 5 gives 33 >> 5 = 1, so
     * the upgrade is present.
     */
    public boolean HasUpgrade(int n) {
    	return ((upgrades>>n)&1)==1;
    }
    
    /**
     * Called with the held stack from interaction and with the slot stack from each update (player
     * and hand null). Every player use is guarded, so both paths work, and the item is tested
     * against each recognised kind in turn.
     */
    public void ApplyItem(ItemStack item,Player player, InteractionHand hand ) {	    	
    	if(item.m_41720_()==AgapeSpaceMod.VEHICLE_UPGRADE_0.get())//memory
    	{
    		ApplyUpgrade(UPGRADE_MEMORY, item);
    	}
    	if(item.m_41720_()==AgapeSpaceMod.VEHICLE_UPGRADE_1.get())//horizontal
    	{
    		ApplyUpgrade(UPGRADE_HORIZONTAL, item);
    	}
    	if(item.m_41720_()==AgapeSpaceMod.VEHICLE_UPGRADE_2.get())//vertical
    	{
    		ApplyUpgrade(UPGRADE_VERTICAL, item);
    	}
    	if(item.m_41720_()==AgapeSpaceMod.VEHICLE_UPGRADE_3.get())//oxygen
    	{
    		ApplyUpgrade(UPGRADE_OXYGEN, item);
    	}
    	if(item.m_41720_()==AgapeSpaceMod.VEHICLE_UPGRADE_4.get())//extra seat
    	{
    		ApplyUpgrade(UPGRADE_EXTRA_SEAT, item);
    	}
    	if(item.m_41720_()==AgapeSpaceMod.VEHICLE_UPGRADE_5.get())//efficiency
    	{
    		ApplyUpgrade(UPGRADE_EFFICIENCY, item);
    	}
    	if(item.m_41720_()==AgapeSpaceMod.VEHICLE_UPGRADE_6.get())//armor
    	{
    		ApplyUpgrade(UPGRADE_STRONGHULL, item);
    	}
    	// Only liquid ships accept cans, and only when 100 more still fits under the cap. With a
    	// cap of 500, FuelRemaining 420 would reach 520, so the can is ignored. On success the can
    	// is replaced by a single other item, in the slot or in the hand.
    	if(item.m_41720_()==AgapeSpaceMod.FUEL_CAN.get() && LIQUID_FUEL_MAX>0)
    	{
    		if(FuelRemaining+100<=LIQUID_FUEL_MAX){
        		FuelRemaining+=100;
        		if(player==null){

        			itemset.set(0, new ItemStack(Items.f_42446_,1));
    	    		
        		}else{
        			player.m_21008_(hand, new ItemStack(Items.f_42446_,1));
        		}
        		this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11778_, SoundSource.BLOCKS, 1f, 1f);
        	}
    	}
    	if(this instanceof RocketShip || this instanceof RocketShipV3)
    	{	    	
	    	// The solution item is not consumed. It remembers, selects and names its target; for
	    	// example, id 4 turns dest_memory 10 into 10 | 16 = 26.
	    	if(item.m_41720_() instanceof LaunchSolution) {
	    		
	    		String target = ((LaunchSolution) item.m_41720_()).launch_target;
	    		int target_id = ((LaunchSolution) item.m_41720_()).id;
	    		dest_memory|=(1<<target_id);
	    		current_dest = target_id;
	    		GUIDANCE_TARGET = target;
	    		if(player!=null) {
	    				player.m_6352_(new TextComponent("Navigation set to ["+GUIDANCE_TARGET+"]."), UUID.randomUUID() );
	    		}
	    	}
	    	
	    	// Boosters are accepted only on firework-fuelled ships, one per call, up to
	    	// BOOSTER_MAX. The shrunk stack is written back to the hand.
	    	if(LIQUID_FUEL_MAX==0) {//booster behavior
		    	if(item.m_41720_()==AgapeSpaceMod.PART_BOOSTER.get())
		    	{
		    		if(BOOSTER_COUNT<BOOSTER_MAX)
		    		{
		    			BOOSTER_COUNT++;
		    			item.m_41774_(1);
		    			if(player!=null) {
				    		player.m_21008_(hand, item);
		    			}
		    			if(player!=null) {
			    				player.m_6352_(
			    						new TextComponent("Boosters ["+BOOSTER_COUNT+"/"+BOOSTER_MAX+"]")
			    						, UUID.randomUUID() );
		    			}
		    		}
		    	}
	    	}
    	}
    	else
    	{
    		if(item.m_41720_() instanceof LaunchSolution) {
    			problem = PROBLEM_CRUDE;
    		}
    	}
    	
    	if(item.m_41720_() instanceof FireworkRocketItem) {
    		if(LIQUID_FUEL_MAX>0) {
        		if(player!=null) {
    				player.m_6352_(
        					new TextComponent("This ship uses liquid fuel.")
        					, UUID.randomUUID() );
    			}
    		}else {
	    		// Takes only as many rockets as there is room for. With FuelMax 128, FuelRemaining
	    		// 100 and a stack of 64, take = 28 and 36 rockets remain.
	    		int take = Integer.min(this.FuelMax - this.FuelRemaining, item.m_41613_());
	    		
	    		item.m_41764_(item.m_41613_()-take);
	    		
	    		this.FuelRemaining+=take;
	    		if(player!=null) {
	    				player.m_6352_(
	    						new TextComponent("Fuel ["+FuelRemaining+"/"+FuelMax+"]")
	    						, UUID.randomUUID() );
	
	    				player.m_21008_(hand, item);
	    		}
    		}
    	}
    	
    	
    }
    int thrust_ticks=0;
	/**
	 * Order each update: normalise unset fields, consume the slot item, set problem, and emit
	 * exhaust and sound. Then either run the cargo launch sequence and return early, or, when
	 * ridden, apply input, thrust, fuel use and the height-triggered dimension change, before the
	 * superclass update.
	 */
	@Override
	public void m_8119_() {
		if(current_dest<1)//zero = never set
		{
			current_dest=1;
		}

		if(LANDING_X==Integer.MAX_VALUE)
		{
			LANDING_X = this.m_146903_();
		}
		if(LANDING_Z==Integer.MAX_VALUE)
		{
			LANDING_Z = this.m_146907_();
		}
		
		// Cleared first, so a condition that no longer holds stops being reported.
		problem = PROBLEM_NONE;
		if(dest_memory==0)
		{
			dest_memory=10;//only the default destinations.
		}
		
		ItemStack slotItem = itemset.get(0);
		
		ApplyItem(slotItem,null,null);
		
		if((this instanceof RocketShip)){//prevent boosterless trip to deep space
			// Ids above 3 need a booster. This only sets the flag; the launch branch checks
			// boosters again on its own.
			if(current_dest>3 && BOOSTER_COUNT<1){
				problem = PROBLEM_NOBOOSTER;
			}
		}
		
		Vec3 vel = this.m_20184_();

			
		// Exhaust shows only when synced fuel is positive (cargo always passes) and vertical speed
		// exceeds 0.1. Each of four rounds emits two particles one block below, with Gaussian
		// spread scaled by 0.25 in position and 0.15 in velocity, plus 1 subtracted from vertical
		// speed.
		if(((this.f_19804_.m_135370_(TD_FUEL_REMAINING)>0) || (this instanceof RocketShipCargo)) && Math.abs(vel.f_82480_)>0.1){
			Vec3 p = this.m_20182_();
			Vec3 v = this.m_20184_();
		    for (int i = 0; i < 4; ++i) {
		        {
		            double g0 = this.f_19853_.f_46441_.nextGaussian();
		            double g1 = this.f_19853_.f_46441_.nextGaussian();
		            this.f_19853_.m_7106_(ParticleTypes.f_123744_, p.f_82479_+g0*0.25 , p.f_82480_-1, p.f_82481_+g1*0.25, 
		            		v.f_82479_+g0*0.15f , v.f_82480_-1, v.f_82481_+g1*0.15);
		            
		            double g2 = this.f_19853_.f_46441_.nextGaussian();
		            double g3 = this.f_19853_.f_46441_.nextGaussian();
		            this.f_19853_.m_7106_(ParticleTypes.f_123777_, p.f_82479_+g2*0.25, p.f_82480_-1, p.f_82481_+g3*0.25, 
		            		v.f_82479_+g2*0.15 , v.f_82480_-1, v.f_82481_+g3*0.15);

		        }
		    }
		    // Runs on every fifth pass through this branch, and plays the launch sound only while
		    // thrust_ticks is positive.
		    sound_tick++;
		    if(sound_tick>4){
		    	float vol = 0.2f;
		    	float pitchv = 0.2f;
		    	if(this.pressingJump) {
		    		vol = 0.7f;
		    		pitchv=0.1f;
		    	}
		    	sound_tick=0;
		    	// Pitch offset is half the vertical speed, with values above 1 replaced by 0.5 and
		    	// negatives by 0. For example, vy = 0.4 gives 0.2, so the final pitch lies in
		    	// (0.8, 1.2].
		    	pitchv=(float) v.f_82480_*0.5f;
		    	if(pitchv>1.0f) {
		    		pitchv=0.5f;
		    	}
		    	if(pitchv<0.0f) {
		    		pitchv=0.0f;
		    	}
		    	if(thrust_ticks>0)
		    	{
			    	this.f_19853_.m_5594_(null, this.m_142538_(),AgapeSpaceMod.SOUND_EVENT_LAUNCH, SoundSource.NEUTRAL, vol , 1-this.random.nextFloat()*0.4f+pitchv);
		    	}
		    }
		}
		
		// Server-side cargo launch: the ship rises by 0.02 per call, and above y 400 it tries to
		// enable the starship. Success messages the nearest player within 500, marks SELF-DESTRUCT
		// and calls m_6074_. Failure, or a starship already enabled, returns the state to
		// STARSHIP-CONSTRUCT, so a fresh launch click is needed. The early return skips all rider
		// handling.
		if(!this.f_19853_.f_46443_ && this instanceof RocketShipCargo) {
			if(this.GUIDANCE_TARGET.equals("STARSHIP-CONSTRUCT-LAUNCH")) {
				this.m_20242_(true);
				this.m_5997_(0, +0.02, 0);
		    	Vec3 p = this.m_20182_();
		    	if(p.f_82480_>400) {
					if(!StarshipDimension.CheckStarshipEnabled(this.f_19853_.m_142572_())) { 
						if(StarshipDimension.EnableStarship(f_19853_.m_142572_())) {
			    			Player pe = f_19853_.m_45930_(this,500f);
		    				if(pe!=null) {
		    					pe.m_6352_(new TextComponent("Starship has been assembled!"), UUID.randomUUID() );
		    				}
		    				GUIDANCE_TARGET = "SELF-DESTRUCT";
		    				this.m_6074_();
						} else {
			    			GUIDANCE_TARGET = "STARSHIP-CONSTRUCT";
		    				Player pe = f_19853_.m_45930_(this,500f);
		    				if(pe!=null) {
		    					pe.m_6352_(new TextComponent("Starship not assembled"), UUID.randomUUID() );
		    				}
						}
			    	} else {
			    		GUIDANCE_TARGET = "STARSHIP-CONSTRUCT";
	    				Player pe = f_19853_.m_45930_(this,500f);
	    				if(pe!=null) {
	    					pe.m_6352_(new TextComponent("Starship already assembled"), UUID.randomUUID() );
	    				}
			    	}
		    	}
		    	super.m_8119_();
		    	return;
	    	}		    	
		    }
		// Retried on every update while the current dimension is missing from planet_id_map.
		if(HOME_DIM.length()<1)
		{
			ResourceKey<Level> dim = f_19853_.m_46472_();
			PlanetConfigs.PlanetDef pd = PlanetConfigs.planet_id_map.get(dim);
			if(pd!=null) {
				HOME_DIM = pd.dim_id_path;
				HOME_X = this.m_146903_();
				HOME_Z = this.m_146907_();
			}
		}
		
		if(this.m_21023_(MobEffects.f_19605_)) {
			double theta = f_19853_.f_46441_.nextDouble()*Math.PI*2;
			// Places one particle per update at a random angle on a ring of radius 1.3, up to 2
			// blocks above the ship.
			f_19853_.m_7106_(ParticleTypes.f_123748_, m_20182_().f_82479_ + Math.sin(theta)*1.3, m_20182_().f_82480_ + f_19853_.f_46441_.nextDouble()*2, m_20182_().f_82481_ + Math.cos(theta)*1.3, 0, 1, 0); 
		}
	    if(this.m_20160_()){
	    	if (!f_19853_.f_46443_){
	    		this.f_19804_.m_135381_(TD_FUEL_REMAINING, this.FuelRemaining);
	    	}
		    // The first entry of m_20197_() is treated as the rider whose look vector steers.
		    Entity pass = this.m_20197_().get(0);
		    pass.f_19789_=0;
		    this.f_19789_=0;

		    
		    Vec3 rot = pass.m_20154_();
		    double hFactor = 0;
		    if(pressingForward){
		    	hFactor=1.0;
		    }
		    
		    
		    Vec3 v = this.m_20184_();
		    
		    // The decrement comes before the jump check, so while jump is held the counter stays
		    // at 8. After the last jump it keeps thrust mode for 7 more updates (7 down to 1).
		    if(thrust_ticks>0)
		    {
		    	thrust_ticks--;
		    }

			if(pressingJump && fuel_ticks_left>0 ) {
				thrust_ticks=8;
			}

		    // Mode 0 lowers vertical speed by 0.05 per call down to a floor of -0.5, so from rest
		    // it takes 10 calls, and it disables horizontal push. Mode 1 adds 0.02 while
		    // fuel_ticks_left is positive.
		    int thrustMode = thrust_ticks>0?1:0;
		    
		    switch(thrustMode){
		    case 0:
		    	this.m_20242_(true);
		    	if(v.f_82480_>-0.5){
		    		this.m_20256_(this.m_20184_().m_82520_(0, -0.05 , 0));
		    	}else{
		    		this.m_20334_(v.f_82479_, -0.5, v.f_82481_);
		    	}
		    	hFactor=0.0;
		    	break;
		    case 1:
		    	this.m_20242_(true);
		    	if(fuel_ticks_left>0 ) {
		    		this.m_20256_(this.m_20184_().m_82520_(0, 0.02 , 0));
		    	}

		    	break;
		    }
		    
		    double mag = 0.05;
		    
		    m_6853_(false);
		    
		    if(fuel_ticks_left>0){
		    	// Adds the look vector's x/z scaled by 0.05; for example, facing +X with forward
		    	// held adds 0.05 to x speed.
		    	this.m_20256_(this.m_20184_().m_82520_(rot.f_82479_*mag*hFactor, 0 , rot.f_82481_*mag*hFactor));
		    }
		    
		    Vec3 p = this.m_20182_();
		    final int HIGH = 512;
		    final int LOW = -10;
		    final int t_H = 320;
		    
		    // Dimension change happens only on the server, only with a player rider, and only
		    // above 512 or below -10.
		    if(!f_19853_.f_46443_ && (p.f_82480_ > HIGH || p.f_82480_ < LOW) && pass instanceof Player){
		   	if(delay>0){
		    			delay--;
		    		}else{
		    			String targetdim="";
		    			int target_h = 50;
		    			System.out.println("GUIDANCE="+GUIDANCE_TARGET);
		    			
		    			boolean reqBooster=current_dest>3;
		    	        // For "earth" or an empty target, climbing past HIGH swaps between the
		    	        // overworld and the moon surface. Falling below LOW picks no destination.
		    	        if(GUIDANCE_TARGET.equals("earth") || GUIDANCE_TARGET.isEmpty()){
		    	        	if(p.f_82480_>=HIGH){
		    					if(this.f_19853_.m_46472_() == PlanetConfigs.DimKey("minecraft:overworld")){
			    					targetdim = "agape:moon_surface";
			    					target_h = t_H;
		    					}else {
			    					targetdim = "minecraft:overworld";
			    					target_h = t_H;
		    					}
		    				}
		    				
		    	        }else {
		    					// Other targets act only above HIGH. Being already in the target
		    					// dimension re-enters it at 320. Liquid ships skip boosters. A
		    					// required booster that is missing only gives a warning; otherwise
		    					// one booster is consumed when required.
		    					if(p.f_82480_>=HIGH){
		    						if(this.f_19853_.m_46472_() == PlanetConfigs.DimKey(GUIDANCE_TARGET)) {
				    					targetdim = GUIDANCE_TARGET;
					    				target_h = t_H;										
										
									}else if(LIQUID_FUEL_MAX>0){
										    targetdim = GUIDANCE_TARGET;
								    		target_h = t_H;
									}else if(reqBooster && BOOSTER_COUNT<=0){
				    					
				    					if(pass instanceof Player){
				    			    		((Player) pass).m_6352_(new TextComponent("Warning!  No boosters remaining. "), UUID.randomUUID() );
				    			    	}
				    			    }else{
				    				
				    					//booster used up
				    					if(reqBooster) BOOSTER_COUNT--;
				    					targetdim = GUIDANCE_TARGET;
					    				target_h = t_H;										
									}		    				
		    				}
		    				
		    			}
				        // An empty targetdim means nothing was chosen, so delay stays 0 and the
				        // check repeats on the next update.
				        if (targetdim!=""){
				        	TimedTeleport(this,pass,targetdim,target_h);
				        	delay=100;
				        }else{
				        	System.out.println("target empty");
				        }
		    		}
		    }
		    if(fuel_ticks_left>0){
		    	fuel_ticks_left--;
		    }
		    
		    // Burns one unit only once the previous burst has run out. For example, a per-rocket
		    // setting of 20 with the efficiency upgrade gives (int)(1.5 * 20) = 30 updates.
		    if(fuel_ticks_left<1 && pressingJump && FuelRemaining >0){
		    	--FuelRemaining;
		    	float bonus = HasUpgrade(UPGRADE_EFFICIENCY)?1.5f:1.0f;
		    	
		    	if(LIQUID_FUEL_MAX>0) {
		     		fuel_ticks_left=(int)(bonus*TechConfig.rocketship_fuel_per_liquid);
		    	}else {
		    		fuel_ticks_left=(int)(bonus*TechConfig.rocketship_fuel_per_rocket);
		    	}
		    }
		    
		    // Flags are cleared on every update, so continued thrust or push needs a fresh input
		    // packet each time.
		    if(pressingJump){
		    	pressingJump=false;
		    }
		    if(pressingForward){
		    	pressingForward=false;
		    }
	    }else{
	    	// Unridden ships pass false to m_20242_, undoing the true that the thrust modes set.
	    	this.m_20242_(false);
	    }
	    super.m_8119_();
	}
    	
	public boolean m_142079_() {
        return false;
    }
	
	/**
	 * pe must be a ServerPlayer, and target_string must name a level known to the server. Unless
	 * forceTP is set with y of 254 or more, the block at (x, y, z) is tested, and if it fails
	 * m_60795_ the player is placed at 255. For example, forceTP false with y = 320 is tested, and
	 * the position is centred with +0.5 on x and z.
	 */
	public static void DimensionTeleport(String target_string, Player pe, int x, int y, int z, boolean forceTP){

		 int BEDROCKTOP=254;
         ServerPlayer sp = (ServerPlayer) pe;

         ServerLevel toworld;
	        ResourceLocation target = new ResourceLocation(target_string);
	        ResourceKey<Level> key = ResourceKey.m_135785_(Registry.f_122819_,target);
	         toworld = sp.f_8924_.m_129880_(key);
	         
	        if(!forceTP || y<BEDROCKTOP){
	        	BlockState teststate = toworld.m_8055_(new BlockPos(x,y,z));
	        	if(!teststate.m_60795_()){//if in a rock
	        		y = BEDROCKTOP+1;
	        	}
	        }
	        
	        System.out.println("teleport to: "+ target_string);
	        
	        sp.m_8999_(toworld, x+0.5f, y, z+0.5f, 0, 0);
	     
	}

	/**
	 * Snapshots the ship's state into locals and calls m_20153_, then m_6074_ on the old ship. It
	 * moves the rider, spawns a fresh ship at the rider's block position in the rider's level read
	 * after the move, seats the rider and copies the state back.
	 */
	void TimedTeleport(RocketShip vehicle, Entity pass, String target, int target_h)
	{

		int LAND_X = vehicle.LANDING_X;
		int LAND_Z = vehicle.LANDING_Z;		
		
		vehicle.m_20153_();
    	int fuel_remaining = vehicle.FuelRemaining;
    	int booster_count = vehicle.BOOSTER_COUNT;
    	int memory = vehicle.dest_memory;
		int upgrades = vehicle.upgrades; 		
		
		// Anything that is not a RocketShipV3 respawns as ROCKET_SHIP.
		int level = (vehicle instanceof RocketShipV3)?3:1;
			
		String home_dim = vehicle.HOME_DIM;			
		int home_x = vehicle.HOME_X;
		int home_z = vehicle.HOME_Z;
		
    	vehicle.m_6074_();
		
		if(pass instanceof Player){
			DimensionTeleport(target, (Player)pass, LAND_X, target_h, LAND_Z,false);
		}
    	
		// Landing x/z and fuel_ticks_left are not copied. The new ship fills landing from its own
		// block position, which equals LAND_X/LAND_Z because the rider arrives at LAND_X+0.5. A
		// failure here is only printed, after the rider has moved and the old ship is gone.
		try {
			Entity ship = (level==3?ROCKET_SHIP_V3:ROCKET_SHIP).get().m_20655_((ServerLevel)pass.f_19853_, null, null, null, pass.m_142538_(),MobSpawnType.COMMAND,false,false);
			pass.f_19853_.m_7967_(ship);
			pass.m_7998_(ship, true);
			RocketShip rs = (RocketShip) ship;
			rs.FuelRemaining = fuel_remaining;
        	rs.BOOSTER_COUNT = booster_count;
        	rs.dest_memory = memory;		
        	rs.current_dest = vehicle.current_dest;
        	rs.GUIDANCE_TARGET = vehicle.GUIDANCE_TARGET;
    		rs.upgrades = upgrades; 		
			rs.HOME_DIM = home_dim;			
			rs.HOME_X = home_x;
			rs.HOME_Z = home_z;
		}catch(Exception e) {
			System.out.println(e.getMessage() + e.getStackTrace());
		}
	}
	
    static Random random = new Random();
    int sound_tick=0;
    /**
     * Cap on firework fuel units; each unit spent becomes one fuel_ticks_left burst.
     */
    public int FuelMax = 128;
    int FuelRemaining = 0;
    /**
     * Each unit stored in FuelRemaining is spent by the jump handler as one burst.
     */
    @Override
    public boolean m_5807_() {
        return true;
    }
    @Override
    public boolean m_21532_() {
    	return true;
    }
    public int m_6056_() {
        return 1000;
    }
    @Override
    public double m_6048_() {
        return (double) 0.5f;
    }
    @Override
    public boolean m_6072_() {
        return true;
    }
    /**
     * The m_6047_ branch (the one the "Shift-click to add cargo" text points to) loads items on
     * the server. The other branch seats the rider or, on cargo, arms the launch. Both sides
     * return SUCCESS.
     */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand)
    {
    	if(player.m_6047_()){
    		if(!this.f_19853_.f_46443_){
	    		ItemStack item = player.m_21120_(hand);
	    		// Assembly order: 64 iron plates lead to "STARSHIP>", then 64 gold wire to
	    		// "STARSHIP>>", then 1 display component to "STARSHIP>>>", then one item with
	    		// description id "block.zenvalio.portal_beam_block" to "STARSHIP-CONSTRUCT". The
	    		// 64-item steps need exactly 64 in the hand.
	    		if(this instanceof RocketShipCargo) {
	    			if(GUIDANCE_TARGET.equals("STARSHIP-CONSTRUCT-LAUNCH")) {
		    			player.m_6352_(new TextComponent("Materials supplied. Ready for launch..."), UUID.randomUUID() );
	    			}else {
		    			if(GUIDANCE_TARGET.equals("STARSHIP-CONSTRUCT")) {
			    			player.m_6352_(new TextComponent("Materials supplied. Ready for launch..."), UUID.randomUUID() );
		    			}else {
			    			if(GUIDANCE_TARGET.equals("STARSHIP>")) {
			    				if(item.m_41720_()==AgapeSpaceMod.GOLD_WIRE.get() && item.m_41613_()==64) {
									item.m_41774_(64);
				    				player.m_21008_(hand, item);
				    				GUIDANCE_TARGET = "STARSHIP>>";
					    			player.m_6352_(new TextComponent("Gold wires supplied."), UUID.randomUUID() );
			    				}else {
				    			    player.m_6352_(new TextComponent("Starship requires 64x [gold wire]."), UUID.randomUUID() );
			    				}
			    			}else {
								if(GUIDANCE_TARGET.equals("STARSHIP>>")) {
				    				if(item.m_41720_()==AgapeSpaceMod.COMPONENT_DISPLAY.get() && item.m_41613_()>0) {
										item.m_41774_(1);
					    				player.m_21008_(hand, item);
					    				GUIDANCE_TARGET = "STARSHIP>>>";
						    			player.m_6352_(new TextComponent("Display component supplied."), UUID.randomUUID() );
				    				}else {
					    			    player.m_6352_(new TextComponent("Starship requires 1x [display component]."), UUID.randomUUID() );
				    				}
				    			}else {
									if(GUIDANCE_TARGET.equals("STARSHIP>>>")) {
					    				if("block.zenvalio.portal_beam_block".equals(item.m_41720_().m_5524_()) && item.m_41613_()>0) {
											item.m_41774_(1);
						    				player.m_21008_(hand, item);
						    				GUIDANCE_TARGET = "STARSHIP-CONSTRUCT";
							    			player.m_6352_(new TextComponent("Materials supplied. Ready for launch..."), UUID.randomUUID() );
					    				}else {
						    			    player.m_6352_(new TextComponent("Starship requires 1x [ender beamer base]."), UUID.randomUUID() );
					    				}
					    			}else {
				    				if(item.m_41720_()==AgapeSpaceMod.IRON_PLATE.get() && item.m_41613_()==64) {
										
				    					GUIDANCE_TARGET = "STARSHIP>";

										item.m_41774_(64);
					    				player.m_21008_(hand, item);
						    			player.m_6352_(new TextComponent("Iron plates supplied."), UUID.randomUUID() );
									
										
									}else {
						    			    player.m_6352_(new TextComponent("Starship requires 64x [iron plate]."), UUID.randomUUID() );
									}
			    				}
							}
		    			}
	    			}
	    			}
	    		}else {
	    			ApplyItem(item,player,hand);
	    		}
	    		      
	    	}
    		
    	}else {
	    	// Clicking a cargo ship in STARSHIP-CONSTRUCT moves it to STARSHIP-CONSTRUCT-LAUNCH,
	    	// which the update sequence then acts on.
	    	if(this instanceof RocketShipCargo) {
	    		if(!this.f_19853_.f_46443_){
	    			
	    			if(GUIDANCE_TARGET.equals("STARSHIP-CONSTRUCT-LAUNCH")) {
		    			player.m_6352_(new TextComponent("Launching..."), UUID.randomUUID() );
	    			}else {
		    			if(GUIDANCE_TARGET.equals("STARSHIP-CONSTRUCT")) {
		    				GUIDANCE_TARGET = "STARSHIP-CONSTRUCT-LAUNCH";
		    			}else {
				    			player.m_6352_(new TextComponent("Load materials before launching.  Shift-click to add cargo."), UUID.randomUUID() );
		    			}
	    			}
	    		}
	    	}else {
	    	
    		// Non-cargo ships seat the player; the client shows the menu key hint, and the server
    		// warns when the current destination needs boosters.
    		player.m_20329_(this);
    		if(this.f_19853_.f_46443_) {
    	    	player.m_6352_(new TextComponent("Press [")
    	    			.m_7220_(AgapeSpaceClient.keyBindingVehicleMenu.m_90863_())
    	    			.m_130946_("] to access vehicle panel"),
    	    			UUID.randomUUID()
    	    			);
    		}
    		
    		if(!this.f_19853_.f_46443_){
    			if(this.current_dest>3 && LIQUID_FUEL_MAX==0 && BOOSTER_COUNT<1) {
    				player.m_6352_(new TextComponent("Warning!  Boosters required for interplanetary travel."), UUID.randomUUID() );
    			}
    		}

    	}
    	}
    	return InteractionResult.SUCCESS;
    }
	static final ResourceLocation MSG_VEHICLE_MENU_BIND = new ResourceLocation("zenvalio","msg_vehicle_menu_bind");
    @Override
	public void m_7378_(CompoundTag tag){
		super.m_7378_(tag);
        this.FuelRemaining = tag.m_128451_("fuel");
        this.BOOSTER_COUNT = tag.m_128451_("boosters");
        this.fuel_ticks_left = tag.m_128451_("fuelticks");
        this.GUIDANCE_TARGET = tag.m_128461_("target");
        LANDING_X = tag.m_128451_("landing_x");
        LANDING_Z = tag.m_128451_("landing_z");
        dest_memory = tag.m_128451_("dest_memory");
        current_dest = tag.m_128451_("current_dest");
        upgrades = tag.m_128451_("upgrades");
        HOME_DIM = tag.m_128461_("home_dim");
        HOME_X = tag.m_128451_("home_x");
        HOME_Z = tag.m_128451_("home_z");

		ContainerHelper.m_18980_(tag, itemset);

	}

    @Override
	public void m_7380_(CompoundTag tag){
		super.m_7380_(tag);
        tag.m_128405_("fuel", this.FuelRemaining);
        tag.m_128405_("boosters", this.BOOSTER_COUNT);
        tag.m_128405_("fuelticks", this.fuel_ticks_left);
        tag.m_128359_("target", this.GUIDANCE_TARGET);
        tag.m_128405_("landing_x", LANDING_X );
        tag.m_128405_("landing_z", LANDING_Z );
        tag.m_128405_("dest_memory",dest_memory);
        tag.m_128405_("current_dest",current_dest);
        tag.m_128405_("upgrades",upgrades);
        tag.m_128359_("home_dim",HOME_DIM);
        tag.m_128405_("home_x",HOME_X);
        tag.m_128405_("home_z",HOME_Z);

		ContainerHelper.m_18973_(tag, itemset);
	}
	@Override
    public boolean m_6040_() {
        return true;
    }

    public int m_6643_() {
        return 1;
    }

    public boolean m_7983_() {
        return itemset.stream().allMatch(ItemStack::m_41619_);
    }

    public ItemStack m_8020_(int slot) {
        return itemset.get(slot);
    }

    /**
     * Splits only from an in-range, non-empty slot with a positive count; otherwise it returns the
     * empty stack.
     */
    public ItemStack m_7407_(int slot, int count) {
        ItemStack ret = slot >= 0 && slot < this.itemset.size() && !(this.itemset.get(slot)).m_41619_() && count > 0
        ? (this.itemset.get(slot)).m_41620_(count)
        : ItemStack.f_41583_;
        this.m_6596_();
        return ret;
    }

    /**
     * NonNullList.set returns the stack that was in the slot, which becomes the removed result.
     */
    public ItemStack m_8016_(int slot) {
        return itemset.set(slot, ItemStack.f_41583_);
    }

    public void m_6836_(int slot, ItemStack stack) {
    	itemset.set(slot, stack);
    }

    public void m_6596_() {
    }

    public boolean m_6542_(Player player) {
        return true;
    }

    public void m_6211_() {
    }
    

    /**
     * Getter indices: 0 entity id, 1 fuel, 2 current destination, 3–4 landing x/z, 5 boosters, 6
     * memory, 7 upgrades, 8–10 block position, 11 fuel cap (liquid cap when positive, else
     * FuelMax), 12 problem, and 0 for anything else. The setter accepts only indices 1–7.
     */
    public final DelegateData propertyDelegate = new DelegateData(){

		@Override
		public int m_6413_(int index) {
			if(index==0){
				return RocketShip.this.m_142049_();//id
			}
			if(index==1){
				return RocketShip.this.FuelRemaining;
			}
			if(index==2){
				return RocketShip.this.current_dest;
			}
			
			if(index==3){
				return RocketShip.this.LANDING_X;
			}
			if(index==4){
				return RocketShip.this.LANDING_Z;
			}
			if(index==5){
				return RocketShip.this.BOOSTER_COUNT;
			}
			if(index==6){
				return RocketShip.this.dest_memory;
			}
			if(index==7){
				return RocketShip.this.upgrades;
			}
			if(index==8){
				return RocketShip.this.m_146903_();
			}
			if(index==9){
				return RocketShip.this.m_146904_();
			}
			if(index==10){
				return RocketShip.this.m_146907_();
			}
			if(index==11){
				if(RocketShip.this.LIQUID_FUEL_MAX>0) {
					return RocketShip.this.LIQUID_FUEL_MAX;
				}
				return RocketShip.this.FuelMax;
			}
			if(index ==12){
				return RocketShip.this.problem;
			}
			return 0;
		}

		@Override
		public void m_8050_(int index, int value) {
			if(index==1){
				RocketShip.this.FuelRemaining = value;
			}
			if(index==2){
				RocketShip.this.current_dest = value;
			}
			if(index==3){
				RocketShip.this.LANDING_X = value;
			}
			if(index==4){
				RocketShip.this.LANDING_Z = value;
			}
			if(index==5){
				RocketShip.this.BOOSTER_COUNT = value;
			}
			if(index==6){
				RocketShip.this.dest_memory = value;
			}				
			if(index==7){
				RocketShip.this.upgrades = value;
			}
		}

    };

    
    /**
     * Written by the input packet and read and cleared during the update.
     */
    private boolean pressingLeft;
    private boolean pressingRight;
    public boolean pressingForward;
    private boolean pressingBack;
    private boolean pressingJump;


	/**
	 * Command ids sent as the first int of the command packet.
	 */
	public static int PACKET_CHANGE_X = 0;
	public static int PACKET_CHANGE_Z = 1;
	public static int PACKET_SET_DEST_XZ = 2;
	public static int PACKET_NEXT_DEST = 3;
	public static int PACKET_PREV_DEST = 4;

    public static ResourceLocation rocket_menu_packet = new ResourceLocation("zenvalio","rocket_entity_menu_packet");
    /**
     * Menu packet: two ints are skipped and the third is an entity id. The menu opens only when
     * that entity is a RocketShip and is the sender's m_20202_().
     */
    void registerReceivers(){
    	NetworkManager.registerReceiver(NetworkManager.Side.C2S, rocket_menu_packet, (buf, context) ->
    	{
    		buf.readInt();
    		buf.readInt();
    		int vid = buf.readInt();
    		context.queue(() -> {
    		Entity e = context.getPlayer().f_19853_.m_6815_(vid);
    		if(e instanceof RocketShip && e == context.getPlayer().m_20202_()){
    			RocketShip rs = (RocketShip)e;
    			context.getPlayer().m_5893_(rs);
    		}
    		});
    	});
    	// Command layout is six ints: command id, entity id, value, and three that are skipped.
    	// All of them are read before queueing, so the deferred task captures only plain ints.
    	NetworkManager.registerReceiver(NetworkManager.Side.C2S, new ResourceLocation("zenvalio","rocket_entity_command_packet"), (buf, context) ->
    	{
    			int id = buf.readInt();
    			int entid = buf.readInt();
	    		
    			int val = buf.readInt();
        		
    			buf.readInt();
        		
        		buf.readInt();
        		
        		buf.readInt();
        		context.queue(() -> {
        		Entity e = context.getPlayer().f_19853_.m_6815_(entid);
        		if(e!=null && (e instanceof RocketShipV3||e instanceof RocketShip) && e.m_142049_()==entid && e == context.getPlayer().m_20202_()){
        			RocketShip rs = (RocketShip)e;
        		    if(id==PACKET_CHANGE_X){
        		    	rs.LANDING_X = val;
        		    }
        		    if(id==PACKET_CHANGE_Z){
        		    	rs.LANDING_Z = val;
        		    }
        		    // Steps forward to the next set bit, wrapping to 0 past the planet list size,
        		    // with at most 100 tries. For example, dest_memory 10 with current 1 goes to 2
        		    // (clear) and then stops at 3.
        		    if(id==PACKET_NEXT_DEST){
        		    	// advance to the next remembered destination, wrapping around
        		    	rs.current_dest++;
        		    	int combobreaker = 0;
        		    	while((rs.dest_memory & (1<<rs.current_dest))==0)
        		    	{
        		    		if(rs.current_dest >= PlanetConfigs.planet_id_list.size()) 
        		    		{
        		    			rs.current_dest=0;
        		    		}else {
        		    			rs.current_dest++;
        		    		}
        		    		if(++combobreaker>99)break;
        		    	}
        			    // Falls back to id 1 when no launch solution is registered for the chosen
        			    // id, and then takes the target string from that solution.
        			    if(!AgapeSpaceMod.LAUNCH_SOL_MAP.containsKey(rs.current_dest)){rs.current_dest=1;}
        			    rs.GUIDANCE_TARGET = ((LaunchSolution)AgapeSpaceMod.LAUNCH_SOL_MAP
    		    				.get(rs.current_dest).get()).launch_target;
        		    	
        	    	}
        	    	// Steps backward and wraps to size-1 rather than 0. For example, with
        	    	// dest_memory 10, current 3 goes to 2 (clear) and then stops at 1.
        	    	if(id==PACKET_PREV_DEST){
        	    		rs.current_dest--;
		    			if(rs.current_dest <1 ) rs.current_dest=PlanetConfigs.planet_id_list.size()-1;
        		    	int combobreaker = 0;
        	    		while((rs.dest_memory & (1<<rs.current_dest))==0)
        	    		{
        	    			if(rs.current_dest <1 ) 
        	    			{
        	    				rs.current_dest=PlanetConfigs.planet_id_list.size()-1;
        	    			}else
        	    			{
        	    				rs.current_dest--;
        	    			}
                	    	if(++combobreaker>99)break;
        	    		}
        	    		if(!AgapeSpaceMod.LAUNCH_SOL_MAP.containsKey(rs.current_dest)){rs.current_dest=1;}
        	    		rs.GUIDANCE_TARGET = ((LaunchSolution)AgapeSpaceMod.LAUNCH_SOL_MAP
    		    				.get(rs.current_dest).get()).launch_target;
        		    }
        			
        		}
        		});
    	});
    	
    }
	@Nullable
	@Override
	public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
		return new RocketEntityScreen.RocketEntityScreenHandler(i,player.m_150109_(),this,propertyDelegate);
	}
}
