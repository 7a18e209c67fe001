/*
 * Base for the rideable vehicles: a Mob that holds liquid fuel, an upgrade bitmask and a
 * single-slot container, and opens a menu through a property delegate. Control packets set the
 * pressing flags, which subclasses read and clear in their own m_8119_ before calling this one.
 * While ridden, this m_8119_ copies FuelRemaining into TD_FUEL_REMAINING when f_46443_ is false
 * and feeds the slot 0 stack to ApplyItem, so fuel cans and upgrade items placed there take effect
 * on their own. Fuel, tick count and upgrades persist through the m_7378_ and m_7380_ pair.
 */
package net.zenvalio.vehicles;

import dev.architectury.networking.NetworkManager;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.VehicleEntityScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SpaceVehicle extends Mob implements LiquidFuelVehicle, Container, MenuProvider {

    /**
     * Whole fuel units; a fuel can adds 100 and subclasses spend one each time FuelTicks runs out.
     */
    protected int FuelRemaining = 0;
    /**
     * Calls left on the current fuel unit; counted down by subclasses and saved with the entity.
     */
    protected int FuelTicks = 0;
    /**
     * Cap checked on the fuel can path; a value of 0 or below refuses fuel cans entirely.
     */
    protected int LIQUID_FUEL_MAX = 500;
    /**
     * Bit n set means upgrade n is installed; ids 0 to 6 come from the upgrade items in ApplyItem.
     */
    protected int upgrades = 0x00;
    /**
     * Exposed to the menu as delegate index 7.
     */
    protected int problem = 0;
    public static ResourceLocation vehicle_menu_packet = new ResourceLocation("zenvalio", "vehicle_entity_menu_packet");
    public static int InvCount = 1;
    /**
     * Backs the Container methods; slot 0 is the only slot this class uses.
     */
    private NonNullList<ItemStack> itemset = NonNullList.m_122780_(InvCount, ItemStack.f_41583_);
    public static final EntityDataAccessor<Integer> TD_FUEL_REMAINING = SynchedEntityData.m_135353_(CloudShuttle.class, EntityDataSerializers.f_135028_);


    protected SpaceVehicle(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
        // Starts at 0 and is refreshed from FuelRemaining while ridden.
        this.f_19804_.m_135372_(TD_FUEL_REMAINING, 0);
        registerReceivers();
    }

    int boost_ticks = 100;
    int soundtick = 0;

    /**
     * Set by the control receiver and read and cleared by subclasses.
     */
    public boolean pressingLeft,pressingRight,pressingForward,pressingBack,pressingJump;

    protected static void registerControls(String packetname)
    {
        // Payload is two ints, a message id and a key bitmask; only id 1 is handled, and other ids
        // are read and ignored.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, new ResourceLocation("zenvalio", packetname), ((buf, context) -> {
            int id = buf.readInt();
            int keys = buf.readInt();
            switch (id)
            {
                case 1:
                    // key bits: 0 jump, 1 forward, 2 back, 3 left, 4 right
                    context.queue(() -> {
                    // The flags land on whatever SpaceVehicle the sender currently rides, not on
                    // one named in the packet. Keys 3 sets jump and forward; 16 sets right alone.
                    if(context.getPlayer().m_20159_() && context.getPlayer().m_20202_() instanceof SpaceVehicle){
                        SpaceVehicle ridden = (SpaceVehicle)(context.getPlayer().m_20202_());
                        ridden.pressingJump = ((keys % 2) == 1);
                        ridden.pressingForward = (((keys >> 1) % 2) == 1);
                        ridden.pressingBack = (((keys >> 2) % 2) == 1);
                        ridden.pressingLeft = (((keys >> 3) % 2) == 1);
                        ridden.pressingRight = (((keys >> 4) % 2) == 1);
                    }
                    });
                    break;
            }
        }));
    }

    void registerReceivers()
    {
        // Payload is three ints. The first two are skipped and the third is the entity id. The
        // menu opens on the server thread, only if m_6542_ accepts the sender.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SpaceVehicle.vehicle_menu_packet, ((buf, context) -> {
            buf.readInt();
            buf.readInt();
            int vid = buf.readInt();
            context.queue(() -> {
            Entity e = context.getPlayer().f_19853_.m_6815_(vid);
            if(e instanceof SpaceVehicle)
            {
                SpaceVehicle vehicle = (SpaceVehicle) e;
                if(vehicle.m_6542_(context.getPlayer()))
                    context.getPlayer().m_5893_(vehicle);
            }
            });
        }));
    }

    @Override
    public void m_8119_() {
        if(this.m_20160_()){
            if(!this.f_19853_.f_46443_)
            this.f_19804_.m_135381_(TD_FUEL_REMAINING,this.FuelRemaining);

            // Runs on every ridden call: an upgrade stack applies once per bit because
            // ApplyUpgrade skips set bits, and a fuel can waits until 100 more fits.
            ItemStack it0 = this.itemset.get(0);
            ApplyItem(it0,null,null);
        }
        super.m_8119_();
    }

    // Upgrades are stored as a bitmask indexed by upgrade id
    void ApplyUpgrade(int n)
    {
        // An upgrade already set consumes nothing; setting id 5 ORs in 0x20. One item is taken
        // from slot 0 whichever stack triggered the call.
        if((this.upgrades & (0x01 << n))==0) {
            this.upgrades |= (0x01 << n);
            this.itemset.get(0).m_41774_(1);
            f_19853_.m_6263_(null, m_146903_(), m_146904_(), m_146907_(), SoundEvents.f_11767_, SoundSource.NEUTRAL, 1, 1);
        }
    }

    public boolean HasUpgrade(int n)
    {
        // Shifts bit n down to bit 0; with upgrades 0x21, ids 0 and 5 are reported as installed.
        return (((this.upgrades >> n) & 0x01)==1);
    }

    public void ApplyItem(ItemStack item, Player player, InteractionHand hand)
    {
        // An item matching none of these checks leaves the vehicle unchanged.
        if(item.m_41720_() == AgapeSpaceMod.VEHICLE_UPGRADE_0.get())
        {
            ApplyUpgrade(0);
        }
        if(item.m_41720_() == AgapeSpaceMod.VEHICLE_UPGRADE_1.get())
        {
            ApplyUpgrade(1);
        }
        if(item.m_41720_() == AgapeSpaceMod.VEHICLE_UPGRADE_2.get())
        {
            ApplyUpgrade(2);
        }
        if(item.m_41720_() == AgapeSpaceMod.VEHICLE_UPGRADE_3.get())
        {
            ApplyUpgrade(3);
        }
        if(item.m_41720_() == AgapeSpaceMod.VEHICLE_UPGRADE_4.get())
        {
            ApplyUpgrade(4);
        }
        if(item.m_41720_() == AgapeSpaceMod.VEHICLE_UPGRADE_5.get())
        {
            ApplyUpgrade(5);
        }
        if(item.m_41720_() == AgapeSpaceMod.VEHICLE_UPGRADE_6.get())
        {
            ApplyUpgrade(6);
        }
        // Fills only when a full 100 fits: with a cap of 500, 400 fills to 500 but 401 is refused.
        // The emptied can becomes an Items.f_42446_ stack, in slot 0 when player is null or in the
        // player's hand otherwise.
        if(item.m_41720_() == AgapeSpaceMod.FUEL_CAN.get() && this.LIQUID_FUEL_MAX > 0 && this.FuelRemaining + 100 <= this.LIQUID_FUEL_MAX)
        {
            this.FuelRemaining += 100;
            if(player == null)
                itemset.set(0, new ItemStack(Items.f_42446_, 1));
            else {
                player.m_21008_(hand, new ItemStack(Items.f_42446_, 1));
            }
            f_19853_.m_5594_(null,this.m_142538_(), SoundEvents.f_11778_, SoundSource.BLOCKS, 1, 1);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Key names must match m_7380_; the slot list is read by ContainerHelper into the existing
        // itemset.
        this.FuelRemaining = tag.m_128451_("fuel");
        this.FuelTicks = tag.m_128451_("fuel_ticks");
        this.upgrades = tag.m_128451_("upgrades");
        ContainerHelper.m_18980_(tag, this.itemset);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("fuel",this.FuelRemaining);
        tag.m_128405_("fuel_ticks",this.FuelTicks);
        tag.m_128405_("upgrades",this.upgrades);
        ContainerHelper.m_18973_(tag, this.itemset);
    }


    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_5807_() {
        return true;
    }

    @Override
    public boolean m_21532_() {
        return true;
    }

    @Override
    public int m_6056_() {
        return 1000;
    }

    @Override
    public double m_6048_() {
        return 0.5D;
    }

    @Override
    public boolean m_6072_() {
        return true;
    }

    @Override
    public int GetRemainingFuel() {
        return this.FuelRemaining;
    }

    @Override
    public int GetMaxFuel() {
        return this.LIQUID_FUEL_MAX;
    }

    @Override
    public boolean UseFuel() {
        // When empty, returns false and leaves the count at zero.
        if(this.FuelRemaining>0) {
            this.FuelRemaining--;
            return true;
        }
        return false;
    }

    @Override
    public void GiveFuel(int f) {
        // Adds f without checking LIQUID_FUEL_MAX.
        this.FuelRemaining+=f;
    }

    @Override
    public boolean m_6542_(Player player) {
        // A player counts as in range when m_20280_ to this vehicle is at most 64.0; the menu
        // receiver relies on this check.
        return player.m_20280_(this) <= 64.0D;
    }

    @Override
    public void m_6211_() {

    }

    @Override
    public ItemStack m_8020_(int i) {
        return this.itemset.get(i);
    }
    public boolean m_7983_() {
        return itemset.stream().allMatch(ItemStack::m_41619_);
    }
    @Override
    public void m_6596_() {

    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // An out-of-range slot, an empty stack or a non-positive amount returns f_41583_ instead
        // of splitting.
        ItemStack ret = (slot >= 0 && slot < this.itemset.size() && !this.itemset.get(slot).m_41619_() && amount > 0) ? this.itemset.get(slot).m_41620_(amount) : ItemStack.f_41583_;
        m_6596_();
        return ret;
    }

    @Override
    public ItemStack m_8016_(int i) {
        // Returns the stack that was in the slot, as List.set does, leaving f_41583_ behind.
        return this.itemset.set(i, ItemStack.f_41583_);
    }

    @Override
    public void m_6836_(int i, ItemStack itemStack) {
        this.itemset.set(i,itemStack);
    }
    @Override
    public int m_6643_() {
        // Fixed at 1, matching InvCount's initial value.
        return 1;
    }
    @Override
    public boolean m_142079_() {
        return false;
    }
    /**
     * Menu view of the vehicle: indices 0 to 7 read id, fuel, upgrades, x, y, z, fuel cap and
     * problem, and any other index reads 0. Only fuel (1) and upgrades (2) can be written back.
     */
    public final DelegateData propertyDelegate = new DelegateData() {
        @Override
        public int m_6413_(int index) {
            if(index==0)
                return m_142049_();
            if(index==1)
                return FuelRemaining;
            if(index==2)
                return upgrades;
            if(index==3)
                return SpaceVehicle.this.m_146903_();
            if(index==4)
                return SpaceVehicle.this.m_146904_();
            if(index==5)
                return SpaceVehicle.this.m_146907_();
            if(index==6){
                // A cap of 0 or below is shown as 0.
                if(LIQUID_FUEL_MAX>0)
                    return LIQUID_FUEL_MAX;
                else
                    return 0;
            }
            if(index==7)
                return problem;

            return 0;
        }
        @Override
        public void m_8050_(int index, int value) {
            if(index==1)
                FuelRemaining = value;
            if(index==2)
                upgrades = value;
        }
    };
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
        // The screen handler gets this vehicle as its container and the delegate for its values.
        return new VehicleEntityScreen.VehicleEntityScreenHandler(i, player.m_150109_(), this,propertyDelegate);
    }
    protected InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        // A fuel can in hand fills the vehicle and reports SUCCESS even when nothing was added;
        // any other item, or none, makes the player m_20329_ onto the vehicle.
        if(player.m_21120_(hand).m_41720_() == AgapeSpaceMod.FUEL_CAN.get()) {
            ApplyItem(player.m_21120_(hand), player, hand);
            return InteractionResult.SUCCESS;
        }
        player.m_20329_(this);
        return InteractionResult.SUCCESS;
    }
}
