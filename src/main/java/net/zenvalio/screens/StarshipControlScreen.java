/*
 * Client screen for the starship control block. The background pass draws the panel. When the
 * closest planet is within distance 20, it also shows the planet's name, coloured by landing
 * state, and four-cell temperature and pressure gauges; otherwise it shows a "Space" label. A
 * value below 1 in slot 0 of the menu's DelegateData adds a red warning tooltip. Four buttons
 * built in m_7856_ each send a two-int packet with a StarshipControl command value.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.StarshipControl;
import net.zenvalio.StarshipDimension;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

// for the screen attached to the Starship Control block 
//fuel / status
public class StarshipControlScreen extends AbstractContainerScreen<StarshipControlMenu> {
	public static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio","textures/gui/starshipcontrol_screen.png");
	StarshipControlMenu screenHandler;
	/**
	 * Gauge glyphs for empty and filled cells.
	 */
	static final String flag_empty = "░";
    static final String flag_full = "█";
    static final String flag_cold = "❄";
    /**
     * RGB colours: the three landing states for the planet name, and color_bad for the gauge
     * cells.
     */
    static final int color_landing_toofar = 0xAA22, color_landing_ready=0x11FF55, color_landing_nope=0xCCCCCC, color_bad=0xDD2200;

    private Button forwardButton;
    private Button reverseButton;
    private Button stopButton;
    private Button leftButton;
    private Button rightButton;
    
	public StarshipControlScreen(StarshipControlMenu handler, Inventory inventory, Component component) {
		super(handler, inventory, component);	
		this.screenHandler = handler;
	}
	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float delta) {
		// Background, then the base render, then the hover tooltip, so the tooltip stays on top.
		this.m_7333_(poseStack);
		super.m_6305_(poseStack, mouseX, mouseY, delta);
		this.m_7025_(poseStack, mouseX, mouseY);
	}
	@Override
    protected void m_7286_(PoseStack matrices, float delta, int mouseX, int mouseY) {
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.m_157456_(0, TEXTURE);
		
		final int x = this.f_97735_;
		final int y = this.f_97736_;
		this.m_93228_(matrices, x, y, 0, 0, this.f_97726_, this.f_97727_);
		// A fixed placeholder, drawn whenever the menu is present.
		String message = "--";
		if(this.screenHandler != null) {
			this.f_96547_.m_92883_(matrices, message, x + 84, y + 52, 0);
		}
		
		PlanetConfigs.PlanetDef p = StarshipDimension.GetClosestPlanet(Minecraft.m_91087_().f_91073_);
		// Disabled planets get color_landing_nope and the ⍉ suffix. Otherwise, distances above 2
		// get color_landing_toofar and distances of 2 or less get color_landing_ready. For
		// example, distance 5 on an enabled planet counts as too far.
		if(p!=null && p.current_distance < 20.0) { 
			int color = color_landing_ready;
			String bonus = "";
			if(p.disabled) { color = color_landing_nope; bonus = " ⍉ "; } else if(p.current_distance>2.0) color = color_landing_toofar;
			this.m_93208_(matrices, this.f_96547_, new TranslatableComponent(p.translatable).getString()+bonus, this.f_96543_ / 2, y + 16, color);
			for(int i=0;i<4;i++) {
				String c = this.flag_empty;
				// Cell i (0 at the top) fills when the value is at least 4 − i, so the column
				// fills from the bottom. Temperature 2 fills the lower two cells and leaves the
				// upper two empty.
				if(p.temperature>=(4-i)) { c = this.flag_full; }
				this.m_93208_(matrices, this.f_96547_, c, this.f_96543_ / 2  - this.f_97726_ / 2 + 20, y + 16 + 14 + i*8, color_bad);
			}
			for(int i=0;i<4;i++) {
				String c = this.flag_empty;
				if(p.pressure>=(4-i)) { c = this.flag_full; }
				// Pressure works the same way as temperature, drawn 20 pixels inside the panel's
				// right edge.
				this.m_93208_(matrices, this.f_96547_, c, this.f_96543_ / 2  + this.f_97726_ / 2 - 20, y + 16 + 14 + i*8, color_bad);
			}
		} else this.m_93208_(matrices, this.f_96547_, "Space", 0, y-64, 0xCCCCCC);
		// cx and cy compute the panel's top-left corner from the screen and panel sizes.
		final int cx = (this.f_96543_ - this.f_97726_) / 2;
		final int cy = (this.f_96544_ - this.f_97727_) / 2;
		final int fuel_left = this.screenHandler.propertyDelegate.m_6413_(0);
		// Any value below 1, including negatives, shows the warning 14 pixels right of the panel's
		// top-left corner.
		if(fuel_left<1) {
			this.m_96602_(matrices, new TranslatableComponent("No powersource detected.").m_130940_(ChatFormatting.RED), cx+14+0, cy+0);
        }
    }
	@Override
	protected void m_7856_() {
    	super.m_7856_();

		// Forward sits above the hold button, with left and right flanking hold at ±30. All four
		// buttons are 30×16 and centred on the screen middle.
		forwardButton = m_142416_(new Button(this.f_96543_ / 2 - 15, this.f_96544_ / 2 - 26 - 16 - 12, 30, 16, new TextComponent("▲"),
				(buttonWidget) -> {
		send_packet(987, StarshipControl.COMMAND_FORWARD);
		
	})); 
		stopButton = m_142416_(new Button(this.f_96543_ / 2 - 15, this.f_96544_ / 2 - 26 - 12, 30, 16, new TextComponent("▢"), (buttonWidget) -> {
			send_packet(987, StarshipControl.COMMAND_HOLD);
	        }));
		rightButton = m_142416_(new Button(this.f_96543_ / 2 - 15+30, this.f_96544_ / 2 - 26 - 12, 30, 16, new TextComponent("▶"), (buttonWidget) -> {
			send_packet(987, StarshipControl.COMMAND_RIGHT);
        }));
		leftButton = m_142416_(new Button(this.f_96543_ / 2 - 15-30, this.f_96544_ / 2 - 26 - 12, 30, 16, new TextComponent("◀"), (buttonWidget) -> {
			send_packet(987, StarshipControl.COMMAND_LEFT);
        }));
		
	}
	
	/**
	 * Writes two ints to STARSHIP_COMMAND_PACKET_ID: always 987 first, then the command value. The
	 * key argument is not written, so every button sends the same first int.
	 */
	static void send_packet(int key, int data) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		buf.writeInt(987);
		buf.writeInt(data);
		NetworkManager.sendToServer(StarshipControl.STARSHIP_COMMAND_PACKET_ID, buf);
	}
	
}
