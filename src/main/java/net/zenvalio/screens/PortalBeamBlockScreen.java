/*
 * Client screen for the beamer menu. It draws the background texture and shows a multi-line
 * translated tooltip while the mouse is over one of three icons. It also adds an Activate button
 * that sends the block's position to the server. send_packet writes five ints in the fixed order
 * key, data, x, y, z, and the receiving side has to read them in that same order.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.LinkedList;

import net.zenvalio.PortalBeamBlock;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PortalBeamBlockScreen extends AbstractContainerScreen<PortalBeamBlockMenu> {

	private static final ResourceLocation TEXTURE = new ResourceLocation("zenvalio", "textures/gui/beamer_screen.png");
	/**
	 * Same object as the superclass handler, kept so the button callback can reach the block
	 * entity's position.
	 */
	PortalBeamBlockMenu menu;
	public PortalBeamBlockScreen(PortalBeamBlockMenu handler, Inventory inventory, Component title) {
		super(handler, inventory, title);
		menu = handler;
	}

	@Override
	protected void m_7286_(PoseStack matrices, float delta, int mouseX, int mouseY) {
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.m_157456_(0, TEXTURE);
		// Background origin; every tooltip zone below is measured from it.
		int cx = this.f_97735_;
		int cy = this.f_97736_;
		m_93228_(matrices, cx, cy, 0, 0, this.f_97726_, this.f_97727_);
		int dx = mouseX - cx;
		int dy = mouseY - cy;

		// tooltip for the icon under the mouse
		String txt="";
		// Bounds are strict, so dx 44-45 and 63-64 and the row edges 56 and 76 show nothing; for
		// example dx 50, dy 60 picks the beamer item tooltip.
		if (dy>56 && dy<76) {
			if (dx > 28 && dx < 44)
				txt = "tooltip.zenvalio.beamerbase_starship";
			if (dx > 45 && dx < 63)
				txt = "tooltip.zenvalio.beamerbase_beameritem";
			if (dx > 64 && dx < 80)
				txt = "tooltip.zenvalio.beamerbase_venus";
			if (txt!="") {
				TranslatableComponent tt = new TranslatableComponent(txt);
				String s = tt.getString();
				// Splits the translated text on newlines, then wraps each line as its own
				// component: the first line gold, the second blue, the rest default.
				String[] lines = s.split("\n");
				LinkedList<Component> ll = new LinkedList<Component>();
				for (int i = 0; i < lines.length; i++) {
					if (i == 0) ll.add(new TranslatableComponent(lines[i]).m_130940_(ChatFormatting.GOLD));
					else if (i == 1) ll.add(new TranslatableComponent(lines[i]).m_130940_(ChatFormatting.BLUE));
					else ll.add(new TranslatableComponent(lines[i]));
				}
				m_96597_(matrices, ll, mouseX, mouseY);
			}
		}

	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Placed from the screen's centre rather than from the background origin, 44 by 18 pixels.
		m_142416_(new Button(this.f_96543_ / 2 + 28, this.f_96544_ / 2 - 38, 44, 18, new TextComponent("Activate"),
				buttonWidget -> {
					//Send Packet with BlockPos
					BlockPos pos = this.menu.entity.m_58899_();
					// Command key 900 with data 0, followed by the block's x, y and z.
					send_packet(900,0,pos.m_123341_(),pos.m_123342_(),pos.m_123343_());
				} ));

	}
	/**
	 * Builds an unpooled buffer of five big-endian ints and sends it to the server under the
	 * beamer command packet id.
	 */
	static void send_packet(int key, int data, int x, int y, int z) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		buf.writeInt(key);
		buf.writeInt(data);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		NetworkManager.sendToServer(PortalBeamBlock.ThisBlockEntity.BEAMER_COMMAND_PACKET_ID, buf);
	}
}
