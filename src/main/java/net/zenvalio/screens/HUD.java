/*
 * Draws the in-game overlay whenever the HUD render event fires. It shows an oxygen gauge from a
 * tag on the stack treated as the helmet and an energy gauge from the main-hand item's tag. While
 * the player rides one of four vehicle types, it also shows altitude and fuel gauges. Each gauge
 * is a 32x32 icon drawn by drawTexture as a textured quad, with a three-digit number from
 * drawString laid over its lower half. The player's gauges sit right of the screen centre and the
 * vehicle gauges left of it.
 */
package net.zenvalio.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.architectury.event.events.client.ClientGuiEvent;

import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class HUD implements ClientGuiEvent.RenderHud
{


	/**
	 * Registers this instance with the HUD render event, so renderHud runs only once an instance
	 * exists; each further instance adds another listener and every gauge is drawn again.
	 */
	public HUD()
	{
		ClientGuiEvent.RENDER_HUD.register(this);
	}

	private static final ResourceLocation t_hud_o2 = new ResourceLocation("zenvalio", "textures/gui/hud_o2.png");
	private static final ResourceLocation t_hud_power = new ResourceLocation("zenvalio", "textures/gui/hud_power.png");
	private static final ResourceLocation t_hud_height = new ResourceLocation("zenvalio", "textures/gui/hud_height.png");
	private static final ResourceLocation t_hud_fuel = new ResourceLocation("zenvalio", "textures/gui/hud_fuel.png");

	public static int OXYGEN_LEVEL=0; // last oxygen level read from the helmet
	/**
	 * Blue for normal oxygen, red-orange once the level is 100 or below.
	 */
	static final int COLOR_O2_TEXT 		= 0x2266ff;
	static final int COLOR_O2CRIT_TEXT	= 0xff4422;

	static float target_r=0;
	static float target_g=0f;
	static float target_b=0f;
	/**
	 * Reads player state afresh every frame; only OXYGEN_LEVEL persists, keeping its last value on
	 * frames where the tag is absent.
	 */
	public void renderHud(PoseStack matrixStack, float tickDelta)
	{
		Minecraft client = Minecraft.m_91087_();
		ItemStack helmet = client.f_91074_.m_150109_().m_36052_(3);
		ItemStack itM = client.f_91074_.m_21120_(InteractionHand.MAIN_HAND);
		int w = client.m_91268_().m_85445_();
		int h = client.m_91268_().m_85446_();

		// oxygen level stored in the helmet's "oxygen" tag
		if (helmet.m_41698_("oxygen").m_128441_("level")) {
			int xp;
			int tcolor;
			OXYGEN_LEVEL = helmet.m_41737_("oxygen").m_128451_("level");
			// Levels above 100 print blue; exactly 100 and below switch to the critical colour.
			tcolor = (OXYGEN_LEVEL>100) ? COLOR_O2_TEXT: COLOR_O2CRIT_TEXT;
			// Right of centre: on a 480-wide screen this is 240+128 = 368, and the energy gauge
			// sits one icon further at 400.
			xp = w/2+96+32;
			drawTexture(t_hud_o2,xp,h-32,32,32,0xffffff);
			// Clamped above at 999 and zero-padded to three digits, so 7 shows 007 and 1500 shows
			// 999; a negative value is not clamped and prints with its sign, e.g. -05.
			drawString(matrixStack, String.format("%03d", Integer.min(999,OXYGEN_LEVEL)),xp+8,h-16,100,tcolor);
		}
		// The tag-presence check comes first, so the energy value is read only from a stack whose
		// tag holds an energy key.
		if (itM.m_41782_() && itM.m_41783_().m_128441_("energy")) {
			int energy = itM.m_41783_().m_128451_("energy");
			int xp = w/2+96+32+32;
			drawTexture(t_hud_power,xp,h-32,32,32,0xffffff);
			// Energy always uses the red-orange colour whatever its amount.
			drawString(matrixStack, String.format("%03d", Integer.min(999,energy)),xp+8,h-16,100, 0xff4422);
		}
		// VEHICLE HUD
		if (Minecraft.m_91087_().f_91074_.m_20159_()) {
			Entity veh = client.f_91074_.m_20202_();
			if (veh instanceof CloudShuttle) {
				// altimeter and fuel gauge
				int xp = w/2-96-32-32;
				drawTexture(t_hud_height,xp,h-32,32,32,0xffffff);
				// Altitude is the player's coordinate truncated to int and clamped to 999.
				drawString(matrixStack, String.format("%03d", Integer.min(999,(int)client.f_91074_.m_20186_())),xp+8,h-16,100, COLOR_O2_TEXT);
				// Fuel comes from the vehicle's data under that class's TD_FUEL_REMAINING key.
				int fuel_rm = ((CloudShuttle) veh).m_20088_().m_135370_(CloudShuttle.TD_FUEL_REMAINING);
				xp -= 32;
				drawTexture(t_hud_fuel, xp,h-32,32,32,0xffffff);
				drawString(matrixStack, String.format("%03d", Integer.min(999,fuel_rm)),xp+8,h-16,100, COLOR_O2_TEXT);
			}
			if (veh instanceof Hoverbike) {
				// fuel gauge
				int fuel_rm = ((Hoverbike) veh).m_20088_().m_135370_(Hoverbike.TD_FUEL_REMAINING);
				// With no altimeter, the fuel gauge takes the slot the altimeter uses for the
				// other vehicles.
				int xp = w/2-96-32-32;
				drawTexture(t_hud_fuel, xp,h-32,32,32,0xffffff);
				drawString(matrixStack, String.format("%03d", Integer.min(999,fuel_rm)),xp+8,h-16,100, COLOR_O2_TEXT);
			}
			if (veh instanceof MobileMiningUnit) {
				// fuel gauge
				int fuel_rm = ((MobileMiningUnit) veh).m_20088_().m_135370_(MobileMiningUnit.TD_FUEL_REMAINING);
				int xp = w/2-96-32-32;
				drawTexture(t_hud_fuel, xp,h-32,32,32,0xffffff);
				drawString(matrixStack, String.format("%03d", Integer.min(999,fuel_rm)),xp+8,h-16,100, COLOR_O2_TEXT);
			}
			if (veh instanceof RocketShip) {
				// altimeter and fuel gauge
				int xp = w/2-96-32-32;
				drawTexture(t_hud_height,xp,h-32,32,32,0xffffff);
				drawString(matrixStack, String.format("%03d", Integer.min(999,(int)client.f_91074_.m_20186_())),xp+8,h-16,100, COLOR_O2_TEXT);
				RocketShip rs = (RocketShip) veh;
				int fuel_rm = rs.m_20088_().m_135370_(RocketShip.TD_FUEL_REMAINING);
				// Same x as the shuttle's fuel gauge, w/2-192, written out directly instead of
				// stepping from the altimeter.
				xp = w/2-96-32-32-32;
				drawTexture(t_hud_fuel, xp,h-32,32,32,0xffffff);
				drawString(matrixStack, String.format("%03d", Integer.min(999,fuel_rm)),xp+8,h-16,100, COLOR_O2_TEXT);
			}
		}
	}
	static final int[] COLOR_LAUNCH_TEXT 	 = {0xb0, 0xf3, 0x00};
	static final int[] COLOR_LAUNCH_TEXT_G 	 = {0xd6, 0xe3, 0x02};
	static int[] COLOR_LAUNCH_TEXT_CURRENT =  {0xb0, 0xf3, 0x00};
	/**
	 * Packs an {r,g,b} array into 0xRRGGBB, so {0xb0,0xf3,0x00} gives 0xb0f300; a component above
	 * 255 would spill into the neighbouring byte.
	 */
	static int ColorCode(int[] rgb) {
		return rgb[2] | (rgb[1] << 8) | (rgb[0] << 16);
	}
	static float ani_t=0;
	/**
	 * Stretches the whole texture, from UV 0 to 1, over a width-by-height rectangle at x,y,
	 * tinting every vertex with the colour.
	 */
	public static void drawTexture(ResourceLocation texture, int x, int y,
			int width, int height,int color) {
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		RenderSystem.m_157456_(0, texture);


		float u0 = 0;
		float u1 = 1;
		float v0 = 0;
		float v1 = 1;
		// Splits 0xRRGGBB into 0..1 floats, so 0xffffff gives 1,1,1 and leaves the texture
		// untinted; alpha is fixed at 1, so any top byte is ignored.
		float r = ((color>>16)&0xFF)/255f;
		float g = ((color>>8)&0xFF)/255f;
		float b = ((color>>0)&0xFF)/255f;
		float a = 1.0f;

		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder buffer = tessellator.m_85915_();
		RenderSystem.m_69478_();
		RenderSystem.m_157429_(1.f,1.f,1.f,1.f);
		RenderSystem.m_69453_();
		buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
		// Vertices run bottom-left, bottom-right, top-right, top-left, with v=1 at the bottom so
		// the image stays upright where screen y grows downward.
		buffer.m_5483_(x, y+height, 0).m_85950_(r,g,b,a).m_7421_(u0, v1).m_5752_();
		buffer.m_5483_(x+width, y+height, 0).m_85950_(r,g,b,a).m_7421_(u1, v1).m_5752_();
		buffer.m_5483_(x+width, y, 0).m_85950_(r,g,b,a).m_7421_(u1, v0).m_5752_();
		buffer.m_5483_(x, y, 0).m_85950_(r,g,b,a).m_7421_(u0,v0).m_5752_();
		tessellator.m_85914_();

		RenderSystem.m_69461_();
	}

	/**
	 * Draws s with the client's font at x,y in the given 0xRRGGBB colour, transformed by the pose
	 * stack.
	 */
	public static void drawString(PoseStack matrices, String s, int x, int y,int width,int color) {
		Minecraft.m_91087_().f_91062_.m_92883_(matrices,s,x,y,color);
	}
}
