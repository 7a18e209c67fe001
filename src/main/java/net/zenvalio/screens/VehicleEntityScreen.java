/*
 * Shows a vehicle's fuel bar, upgrade pips and problem notice over a textured panel, and builds
 * the matching container menu: one vehicle slot plus the player's 36 inventory slots. Both drawing
 * and tooltips read every value from the handler's propertyDelegate by index: 1 is fuel left, 6 is
 * fuel max, 7 is the problem code and 2 is the upgrade bits. send_packet sends a command to the
 * server as six ints, and the PACKET_ constants are values for its first int. The handler's short
 * constructors both end in the four-argument one, which takes its container and delegate from the
 * SpaceVehicle returned by inv.f_35978_.m_20202_().
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.SpaceVehicle;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class VehicleEntityScreen extends AbstractContainerScreen<VehicleEntityScreen.VehicleEntityScreenHandler> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/gui/vehicle_entity_screen.png");
	/**
	 * The same handler given to super, kept here so propertyDelegate can be read directly.
	 */
	VehicleEntityScreenHandler screenHandler;
	
	public VehicleEntityScreen(VehicleEntityScreenHandler handler, Inventory inventory, Component component) {
		super(handler, inventory, component);
		screenHandler = handler;
	}
	
	/**
	 * TEXTURE is drawn at f_97735_, f_97736_, but the labels, bars and problem line are placed
	 * relative to half of f_96543_ and f_96544_.
	 */
	@Override
	protected void m_7286_(PoseStack matrices, float delta, int mouseX, int mouseY) {
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.m_157456_(0, TEXTURE);
		int x = f_97735_;
		int y = f_97736_;
		this.m_93228_(matrices, x, y, 0, 0, this.f_97726_, this.f_97727_);
		
		int fuel_remaining = screenHandler.propertyDelegate.m_6413_(1);
		int fuel_max = screenHandler.propertyDelegate.m_6413_(6);
		int problem = screenHandler.propertyDelegate.m_6413_(7);
		int upgrades = screenHandler.propertyDelegate.m_6413_(2);
		f_96547_.m_92889_(matrices, new TextComponent("Fuel"), (this.f_96543_/2)-49, (this.f_96544_/2)-74, 0xff333333);
		f_96547_.m_92889_(matrices, new TextComponent("Upgrades"), (this.f_96543_/2)+24, (this.f_96544_/2)-74, 0xff333333);

		// Codes other than 1 and 2, including 0, leave the key as "".
		String problemMessage = "";
		switch (problem) {
			case 0: problemMessage = ""; break;
			case 1: problemMessage = "tooltip.zenvalio.rocket_problem_noboosters"; break;
			case 2: problemMessage = "tooltip.zenvalio.rocket_problem_crude"; break;
		}
		f_96547_.m_92889_(matrices, new TranslatableComponent(problemMessage), (this.f_96543_/2)-49-38, (this.f_96544_/2)-124+9+24, 0xff991100);
		
		// The bar width is 33 times the fill fraction, truncated: 50 of 100 fuel gives 0.5 and a
		// width of 16. No bar is drawn at zero fuel.
		float fp = (float) fuel_remaining / (float) fuel_max;
		if(fuel_remaining > 0)
			drawbar(matrices,(this.f_96543_/2)-56,(this.f_96544_/2)-64,(int)(((float)33) * fp),4,0x88aa11ff);
		// Bit i of the mask lights a pip 4 pixels right of pip i-1, so a mask of 5 (binary 101)
		// lights pips 0 and 2. Only the low 8 bits are shown.
		for(int i=0;i<8;i++) {
			if(((upgrades >> i) & 1) == 1) {
				drawbar(matrices,(this.f_96543_/2)+22+i*4,(this.f_96544_/2)-64,5,4,0xffff1111);
			}
		}
		if(!loaded) loaded = true;
	}
	/**
	 * Fills from x+1 to x+w-1, so the strip is w-2 wide: the 5-wide pips show 3 columns, and
	 * widths of 2 or less leave no positive span.
	 */
	private void drawbar(PoseStack matrices, int x, int y, int w, int h, int color) {
        m_93172_(matrices,  x+1, y, x+w-1, y+h, color);
    }
	String dest_title = "";
	EditBox xField; 
	EditBox zField;
	@Override
	protected void m_7856_() {
		super.m_7856_();
	}
	
	boolean loaded = false;
	
	public static int PACKET_CHANGE_X = 0;
	public static int PACKET_CHANGE_Z = 1;
	public static int PACKET_SET_DEST_XZ = 2;
	public static int PACKET_NEXT_DEST = 3;
	public static int PACKET_PREV_DEST = 4;
	
	/**
	 * The receiver must read the six ints in the order written here: key, data, val, x, y, z. A
	 * new unpooled buffer is made for each call.
	 */
	static void send_packet(int key, int data, int val, int x, int y, int z) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		buf.writeInt(key);
		buf.writeInt(data);
		buf.writeInt(val);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		NetworkManager.sendToServer(new ResourceLocation("zenvalio", "vehicle_entity_command_packet"), buf);
	}
	
	/**
	 * Hover zones are measured in panel coordinates, so dx and dy are taken from the same origin
	 * the background uses.
	 */
	@Override
	public void m_6305_(PoseStack matrices, int mouseX, int mouseY, float delta) {
		this.m_7333_(matrices);
		super.m_6305_(matrices, mouseX, mouseY, delta);
		this.m_7025_(matrices, mouseX, mouseY);
		

		int cx = this.f_97735_;
		int cy = this.f_97736_;
		
		int dx = mouseX - cx;
		int dy = mouseY - cy;
		

		int upgrades =  screenHandler.propertyDelegate.m_6413_(2);
		// Pip i reacts at dx 111+4i to 113+4i and dy 20 to 23, and only when bit i is set; for
		// example, i=2 covers dx 119 to 121.
		for(int i=0;i<8;i++) {
			if(((upgrades >> i) & 1) == 1 && dx >= 111+i*4 && dx <= 113+i*4 && dy >= 20 && dy <= 23) {
				this.m_96602_(matrices, new TranslatableComponent("item.zenvalio.vehicle_upgrade_"+i), mouseX, mouseY + 20);
			}
		}
		
		// Hovering at dx 33 to 63 on the same row shows the remaining fuel as a whole number.
		double fuelrem =  screenHandler.propertyDelegate.m_6413_(1);
		String fuelmsg = ""+(int)fuelrem;
		if(dx >= 33 && dx <= 63 && dy >= 20 && dy <= 23) {
			this.m_96602_(matrices, new TranslatableComponent(fuelmsg), mouseX, mouseY + 20);
		}
		 
	}
	
	/**
	 * The constructor fixes the slot order: index 0 is the vehicle slot, 1 to 27 are the player's
	 * main rows (inventory 9 to 35), and 28 to 36 are the hotbar (inventory 0 to 8).
	 */
	public static class VehicleEntityScreenHandler extends AbstractContainerMenu {
		private final Container inventory;
		DelegateData propertyDelegate;
		RocketShip rs;

		/**
		 * The buffer is never read. The call goes to the BlockPos constructor with a fixed
		 * position, which that constructor also ignores.
		 */
		public VehicleEntityScreenHandler(int syncId, Inventory inv, FriendlyByteBuf buf) {
			this(syncId, inv, BlockPos.f_121853_);
		}
		
		/**
		 * Both casts throw ClassCastException unless inv.f_35978_.m_20202_() returns a
		 * SpaceVehicle.
		 */
		public VehicleEntityScreenHandler(int syncId, Inventory inv, BlockPos readBlockPos) {
			this(syncId, inv, (SpaceVehicle)inv.f_35978_.m_20202_(), ((SpaceVehicle)inv.f_35978_.m_20202_()).propertyDelegate);
		}

		public VehicleEntityScreenHandler(int syncId, Container playerInventory, Container inventory, DelegateData propertyDelegate) {
			super(AgapeSpaceMod.VEHICLE_ENTITY_MENU.get(), syncId);
			this.propertyDelegate = propertyDelegate;
			this.inventory = inventory;
			m_38884_(propertyDelegate);
			
			// The single pass gives index col + row*3 = 0, so only container slot 0 is added, at
			// (10, 10).
			for (int row = 0; row < 1; ++row) {
				for (int col = 0; col < 1; ++col) {
					this.m_38897_(new Slot(inventory, col + row * 3, 10, 10));
				}
			}

			for (int row = 0; row < 3; ++row) {
				for (int col = 0; col < 9; ++col) {
					this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
				}
			}

			for (int row = 0; row < 9; ++row) {
				this.m_38897_(new Slot(playerInventory, row, 8 + row * 18, 142));
			}
		}
		
		/**
		 * Slots below the container size move into the range after it, and all other slots move
		 * into 0 up to that size. If nothing moves, the method returns an empty stack; otherwise
		 * it returns the copy taken before the move.
		 */
		@Override
		public ItemStack m_7648_(Player player, int invSlot) {
			ItemStack newStack = ItemStack.f_41583_;
			Slot slot = this.f_38839_.get(invSlot);
			if (slot != null && slot.m_6657_()) {
				ItemStack originalStack = slot.m_7993_();
				newStack = originalStack.m_41777_();
				if (invSlot < this.inventory.m_6643_()) {
					if (!this.m_38903_(originalStack, this.inventory.m_6643_(), this.f_38839_.size(), true)) {
						return ItemStack.f_41583_;
					}
				} else if (!this.m_38903_(originalStack, 0, this.inventory.m_6643_(), false)) {
					return ItemStack.f_41583_;
				}

				if (originalStack.m_41619_()) {
					slot.m_5852_(ItemStack.f_41583_);
				} else {
					slot.m_6654_();
				}
			}

			return newStack;
		}
		
		@Override
		public boolean m_6875_(Player player) {
			return inventory.m_6542_(player);
		}
	}

}
