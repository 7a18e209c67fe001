/*
 * On the client, after each riding tick of the local player, packs five input flags into a
 * bitmask. It sends the mask to the server on a channel chosen by the ridden vehicle's type.
 * Nothing is sent when no flag is set, and a vehicle matching several instanceof checks gets one
 * packet per match.
 */
package net.zenvalio.mixin;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.zenvalio.vehicles.CloudShuttle;
import net.zenvalio.vehicles.Hoverbike;
import net.zenvalio.vehicles.MobileMiningUnit;
import net.zenvalio.vehicles.RocketShip;
import net.zenvalio.vehicles.Submarine;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin (LocalPlayer.class)
public class RocketControllerMixin {
	
	@Inject(at = @At("TAIL"), method = "rideTick")

    private void onTickRiding(CallbackInfo ci) {

	   LocalPlayer p = Minecraft.m_91087_().f_91074_;
		int keys = 0;
		// Each of the five fields of p.f_108618_ sets one bit, from 1 to 16; for example, the
		// first and third set together give 1 | 4 = 5.
		if(p.f_108618_.f_108572_)keys |= 1;
        if(p.f_108618_.f_108568_)keys |= 2;
        if(p.f_108618_.f_108569_)keys |= 4;
        if(p.f_108618_.f_108570_)keys |= 8;
        if(p.f_108618_.f_108571_)keys |= 16;
        if(keys>0){
        	if(p.m_20202_() instanceof RocketShip){
                send_packet(1,keys,"rocketship_input_packet");
        	}
        	if(p.m_20202_() instanceof Hoverbike){
                send_packet(1,keys,"hoverbike_input_packet");
            }
            if(p.m_20202_() instanceof MobileMiningUnit){
                send_packet(1,keys,"mmu_input_packet");
            }
            if(p.m_20202_() instanceof Submarine){
                send_packet(1,keys,"submarine_input_packet");
            }
            if(p.m_20202_() instanceof CloudShuttle){
                send_packet(1,keys,"cloud_shuttle_input_packet");
            }
        }

	}
	
	// Packet body is two ints, a constant key of 1 and the mask, sent on a channel in the
	// zenvalio namespace.
	private void send_packet(int key, int data,String name){
		// Unpooled.buffer() grows on demand, so the two ints need no preset capacity; the channel
		// for a name such as hoverbike_input_packet is zenvalio:hoverbike_input_packet.
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(key);
    	buf.writeInt(data);
        NetworkManager.sendToServer(new ResourceLocation("zenvalio",name), buf);
	}
	
}
