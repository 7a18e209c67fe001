/*
 * Client screen for a rocket's container menu. Each frame m_7286_ reads integer slots from the
 * handler's DelegateData to draw a fuel bar, upgrade markers, a problem line, and the current
 * destination's name and icon. The hover pass in m_6305_ shows tooltips for the same areas. The X
 * and Z edit boxes and the arrow buttons send six-int command packets through send_packet,
 * carrying the rocket id from slot 0. The edit boxes are created in m_7856_ and must exist before
 * m_7286_ runs, which fills them once per build using the loaded flag. RocketEntityScreenHandler
 * supplies the slots and the shared delegate.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.PlanetConfigs;
import net.zenvalio.vehicles.RocketShip;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RocketEntityScreen extends AbstractContainerScreen<RocketEntityScreen.RocketEntityScreenHandler> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio","textures/gui/rocket_entity_screen.png");
	/**
	 * Same object as the menu passed to super, kept with its own type so propertyDelegate can be
	 * read without casts.
	 */
	RocketEntityScreenHandler screenHandler;
	public RocketEntityScreen(RocketEntityScreenHandler handler, Inventory inventory, Component text) {
		super(handler,inventory,text);
		screenHandler = handler;
	}
	
	@Override
    protected void m_7286_(PoseStack matrices, float delta, int mouseX, int mouseY) {
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.m_157456_(0, TEXTURE);
		int x = this.f_97735_;
		int y = this.f_97736_;
		this.m_93228_(matrices, x, y, 0, 0, this.f_97726_, this.f_97727_);
		// Slot map used in this method: 1 current fuel, 2 destination index, 3 and 4 landing X and
		// Z, 7 upgrade bit mask, 11 fuel maximum, 12 problem code. The other methods use 0 for the
		// rocket id, 5 for the booster count and 8–10 for BX, BY, BZ.
		final int fuel_remaining = screenHandler.propertyDelegate.m_6413_(1);
		final int current_dest = screenHandler.propertyDelegate.m_6413_(2);
		final int landing_x = screenHandler.propertyDelegate.m_6413_(3);
		final int landing_z = screenHandler.propertyDelegate.m_6413_(4);
		final int fuel_max = screenHandler.propertyDelegate.m_6413_(11);
		final int problem = screenHandler.propertyDelegate.m_6413_(12);
		final int upgrades = screenHandler.propertyDelegate.m_6413_(7);
		// Label positions are offsets from the screen centre, not from the panel's left and top.
		// For example, X sits at width/2 − 71 and Z at width/2 + 66, both at height/2 − 45.
		f_96547_.m_92889_(matrices, new TextComponent("X"), f_96543_/2 - 18 + 16 - 60 - 9, f_96544_/2 - 11 - 32 - 2, 0xFF333333);
		f_96547_.m_92889_(matrices, new TextComponent("Z"), f_96543_/2 - 18 + 45 + 16 - 25 + 48, f_96544_/2 - 11 - 32 - 2, 0xFF333333);
		f_96547_.m_92889_(matrices, new TextComponent("Fuel"), f_96543_/2 - 18 - 31, f_96544_/2 - 74, 0xFF333333);
		f_96547_.m_92889_(matrices, new TextComponent("Upgrades"), f_96543_/2 - 18 + 42, f_96544_/2 - 74, 0xFF333333);
		String problemMessage = "";
		// Any code other than the three named cases leaves problemMessage as the empty string.
		switch(problem) {
		case RocketShip.PROBLEM_NONE:
			problemMessage = "";
			break;
		case RocketShip.PROBLEM_NOBOOSTER:
			problemMessage = "tooltip.zenvalio.rocket_problem_noboosters";
			break;
		case RocketShip.PROBLEM_CRUDE:
			problemMessage = "tooltip.zenvalio.rocket_problem_crude";
			break;
		}
		f_96547_.m_92889_(matrices, new TranslatableComponent(problemMessage), f_96543_/2 - 18 - 31 - 38, f_96544_/2 - 124 + 33,0xFF991100);

		// planet image
		ResourceLocation icon = null;
		// Only indices below the list size select a planet. Both the icon and the stored title
		// then come from that planet's PlanetDef.
		if(current_dest<PlanetConfigs.planet_id_list.size()) {
			ResourceKey<Level> id = PlanetConfigs.planet_id_list.get(current_dest);
			PlanetConfigs.PlanetDef pp = PlanetConfigs.planet_id_map.get(id);
			icon = pp.texture_name;
			// dest_title is a field, so it outlives this frame. When no planet matches, this frame
			// draws the previous title and the else branch below clears it for the next frame.
			dest_title = pp.translatable;
		}
		// The title is centred on the screen middle + 62 (53 + 18/2), by its translated width.
		f_96547_.m_92889_(matrices, new TranslatableComponent(dest_title), f_96543_/2 + (53 + 18/2) - f_96547_.m_92852_(new TranslatableComponent(dest_title))/2, f_96544_/2 - 28, 0xFF4488FF);
		if(icon!=null) {
			RenderSystem.m_157456_(0, icon);
			// Drawn at panel x + 74, y + 21 as a 27-pixel square. The last two arguments give the
			// texture's size as 32 by 32.
			m_93133_(matrices, x+(-27+56+18/2)+36, y+21,0,0, 27, 27,32,32);
		} else {
			dest_title = "";
		}
		
		// Fill ratio: with 50 of 200, fp is 0.25, so the bar width is (int)(33 × 0.25) = 8. At
		// zero or below the bar is skipped entirely.
		float fp = ((float) fuel_remaining)/((float) fuel_max);
		if(fuel_remaining<=0) { 
			
		} else
		drawbar(matrices,f_96543_/2 - 31 - 25, f_96544_/2 - 64, (int) (33*fp), 4, 0x88AA11FF);
		for(int i=0; i<8; i++) {
			// Bit i of the mask draws a 5-wide marker 4 pixels right of bit i−1. Mask 5 (bits 0
			// and 2) lights markers at centre offsets 22 and 30.
			if( (upgrades & (1 << i)) == (1 << i) ) {
				drawbar(matrices,f_96543_/2 - 18 + 40+i*4, f_96544_/2 - 64, 5,4, 0xFFFF1111);
			}
		}
		// fill the coordinate fields with the stored landing position each time they are built
		if(!loaded) {
			xField.m_94144_(""+landing_x);
			zField.m_94144_(""+landing_z);
			loaded = true;
		}
    }
	/**
	 * Fills a rectangle inset one pixel on the left and right: it spans x+1 to x+w−1, so w = 8
	 * covers 6 pixels.
	 */
	private void drawbar(PoseStack matrices,int x, int y, int w, int h, int color) {
		this.m_93172_(matrices,1+x,y,x+w-1,y+h,color);
	}
    /**
     * Reset on every build so the next background pass copies slots 3 and 4 into the edit boxes
     * exactly once.
     */
    boolean loaded = false;
    String dest_title = "";
    EditBox xField;
    EditBox zField;
    @Override
    protected void m_7856_() {
    	super.m_7856_();
    	// Each build creates new, empty edit boxes, so they must be filled again.
    	loaded = false;
    	final int ly = f_96544_/2 - 15;
    	xField = new EditBox(f_96547_,f_96543_/2 - 7 + 16 - 60 - 9, ly - 32, 37, 12,new TextComponent("X"));
    	m_142416_(xField);
		// BX, BY and BZ are read once here. Later packets carry the values the delegate held when
		// the screen was built, not later updates.
		final int BX = screenHandler.propertyDelegate.m_6413_(8);
		final int BY = screenHandler.propertyDelegate.m_6413_(9);
		final int BZ = screenHandler.propertyDelegate.m_6413_(10);
		// Runs on every text change and re-reads the rocket id each time. The text is capped at
		// 999999 only from above. Unparsable input sends 0, including an empty box or a number
		// beyond int range. For example, "1234567" sends 999999 and "-40" sends −40.
		xField.m_94151_(txt -> {
			int rocket_id = screenHandler.propertyDelegate.m_6413_(0);
			int newx; try {
				newx = Integer.parseInt(txt);
				if(newx>999999) newx=999999;
			} catch(Exception ex) { newx=0; }
			// X changes send zeros in the three position ints, while Z changes below send BX, BY
			// and BZ.
			send_packet(PACKET_CHANGE_X, rocket_id, newx, 0, 0, 0);
		});
    	zField = new EditBox(f_96547_,f_96543_/2 + 37 + 16 - 25 - 9 + 2, ly - 32, 37, 12,new TextComponent("Z"));
    	m_142416_(zField);
		zField.m_94151_(txt -> {
			int rocket_id = screenHandler.propertyDelegate.m_6413_(0);
			int newz; try {
				newz = Integer.parseInt(txt);
				if(newz>999999) newz=999999;
			} catch(Exception ex) { newz=0; }
			send_packet(PACKET_CHANGE_Z, rocket_id, newz, BX, BY, BZ);
		});

		// Both arrow buttons send the command key, the current rocket id, 0 as the value, and the
		// BX, BY, BZ captured at build time.
		this.m_142416_(new Button(f_96543_/2 + 58, ly-16,16,12,new TextComponent("▶"),
				(buttonWidget) -> {int rocket_id = screenHandler.propertyDelegate.m_6413_(0);
					send_packet(PACKET_NEXT_DEST, rocket_id, 0, BX, BY, BZ);}));
		this.m_142416_(new Button(f_96543_/2 + 58 - 132, ly-16, 16,12,new TextComponent("◀"),
				(buttonWidget) -> {int rocket_id = screenHandler.propertyDelegate.m_6413_(0);
					send_packet(PACKET_PREV_DEST, rocket_id, 0, BX, BY, BZ);}));
		this.m_142416_(new Button(f_96543_/2 + 60 + 28, ly ,32,12,new TextComponent("Reset"),
				(buttonWidget) -> {
					int rocket_id = screenHandler.propertyDelegate.m_6413_(0);
					// Looks the rocket up by id in the client level. If it is absent, nothing
					// changes; otherwise both boxes take the X and Z of the entity's block
					// position.
					Entity e = Minecraft.m_91087_().f_91073_.m_6815_(rocket_id);
					if(e!=null) { xField.m_94144_(""+e.m_142538_().m_123341_());
					zField.m_94144_(""+e.m_142538_().m_123343_()); }
					
				}));
	}
	/**
	 * Command selectors that send_packet writes as the first int of a rocket command packet.
	 */
	public static int PACKET_CHANGE_X = 0, PACKET_CHANGE_Z=1, PACKET_SET_DEST_XZ=2, PACKET_NEXT_DEST = 3, PACKET_PREV_DEST = 4;

	/**
	 * Writes six big-endian ints in a fixed order (key, rocket id, value, x, y, z), 24 bytes in
	 * all, to the zenvalio:rocket_entity_command_packet channel.
	 */
	static void send_packet(int key, int data, int val, int x, int y, int z) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		buf.writeInt(key);
		buf.writeInt(data);
		buf.writeInt(val);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		NetworkManager.sendToServer(new ResourceLocation("zenvalio","rocket_entity_command_packet"), buf);
	}
    @Override
    public void m_6305_(PoseStack matrices, int mouseX, int mouseY, float delta) {
        // Order matters: background first, then the base render (which calls m_7286_ and draws the
        // slots), then the standard hover tooltip, then the custom tooltips so they draw on top.
        this.m_7333_(matrices);
		super.m_6305_(matrices, mouseX, mouseY, delta);
        
        this.m_7025_(matrices, mouseX, mouseY);
        int cx = this.f_97735_;
        int cy = this.f_97736_;
		// dx and dy are mouse offsets from the panel's top-left corner, so the hit boxes below are
		// in panel pixels.
		int dx = mouseX - cx;
		int dy = mouseY - cy;
		final int upgrades = screenHandler.propertyDelegate.m_6413_(7);

		for(int i=0; i<8; i++) {
			if( (upgrades & (1 << i)) == (1 << i) ) {
				// The hit box for bit i is 3 by 4 pixels at panel x 111 + 4i. Bit 2, for instance,
				// covers dx 119–121 and dy 20–23.
				int zx = 111+i*4;
				if(dx>=zx && dx<=2+zx && dy>=20 && dy<=23) {
					this.m_96602_(matrices,new TranslatableComponent("item.zenvalio.vehicle_upgrade_"+i), mouseX, mouseY+20);
				}
			}
		}
		double fuelrem = screenHandler.propertyDelegate.m_6413_(1);
		final int booster_count = screenHandler.propertyDelegate.m_6413_(5);
		// The tooltip shows the fuel value, plus the booster count when it is positive: 120 with 2
		// boosters gives "120 ([2] Booster)". It is passed as a translation key, so the raw text
		// shows unless a matching key exists.
		String fuelmsg = ""+((int) fuelrem);
		if(booster_count>0) {
			fuelmsg += " ([" + booster_count + "] Booster)";
		}
		if(dx>=33 && dx <=63 && dy>=20 && dy <=23) {
			this.m_96602_(matrices,new TranslatableComponent(fuelmsg), mouseX, mouseY+20); }
    }
    
	/**
	 * Menu behind the rocket screen: one rocket slot followed by the player's inventory, sharing
	 * the rocket's DelegateData so the screen can read synced values.
	 */
	public static class RocketEntityScreenHandler extends AbstractContainerMenu{
		private final Container inventory;
		DelegateData propertyDelegate;
		RocketShip rs;
		/**
		 * Network-side constructor: the buffer is ignored and a constant position is passed on.
		 */
		public RocketEntityScreenHandler(int syncId, Inventory inv, FriendlyByteBuf buf) {
			this(syncId,inv,BlockPos.f_121853_);
		}
		public RocketEntityScreenHandler(int syncId, Inventory inv, BlockPos readBlockPos) {
			// The position is unused as well. The rocket is whatever m_20202_ returns for the
			// inventory's player, which must be a RocketShip for the cast to succeed. It serves as
			// both the container and the source of the delegate.
			this(syncId, inv, (RocketShip) inv.f_35978_.m_20202_(), ((RocketShip) inv.f_35978_.m_20202_()).propertyDelegate);
		}
		public RocketEntityScreenHandler(int syncId, Container playerInventory, Container inventory, DelegateData propertyDelegate) {
	        super(AgapeSpaceMod.ROCKET_ENTITY_MENU.get(), syncId);
	        this.propertyDelegate = propertyDelegate;
			this.inventory = inventory;
			// Registers the delegate's values with the menu so they are synced to the client.
			m_38884_(propertyDelegate);
			int row,col;
			// Slot order is fixed: index 0 is the rocket slot at (10,10), 1–27 are the main
			// inventory rows, and 28–36 are the hotbar. Quick-move below relies on the rocket slot
			// coming first.
			for (row = 0; row < 1; ++row) {
				for (col = 0; col < 1; ++col) {
					this.m_38897_(new Slot(inventory, col + row * 3, 10, 10));
				}
			}
			for (row = 0; row < 3; ++row) {
				for (col = 0; col < 9; ++col) {
					this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
				}
			}
			for (row = 0; row < 9; ++row) {
				this.m_38897_(new Slot(playerInventory, row, 8 + row * 18, 142));
			}
		}
		/**
		 * Shift-click: stacks from indices below the container size go into the rest of the menu,
		 * filled from the end, and all others go into the container range. Returns a copy of the
		 * original stack, or an empty stack when nothing could move.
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

	            // A fully moved source slot is set to empty explicitly; a partly moved one is only
	            // marked changed.
	            if (originalStack.m_41619_()) {
	                slot.m_5852_(ItemStack.f_41583_);
	            } else {
	                slot.m_6654_();
	            }
	        }

	        return newStack;
	    }
		/**
		 * The menu stays valid for as long as the rocket container allows this player to use it.
		 */
		@Override
		public boolean m_6875_(Player player) {
			return this.inventory.m_6542_(player);
		}
	}
}
