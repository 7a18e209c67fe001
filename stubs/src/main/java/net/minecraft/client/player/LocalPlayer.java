// Stand-in for Minecraft's LocalPlayer: the client's player, a mirror reading position, rotation, vehicle and inventory through from the server player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
	public final ServerPlayer server;
	public final Input f_108618_ = new Input();

	public LocalPlayer(ClientLevel level, ServerPlayer server) {
		super(level);
		this.server = server;
	}

	/**
	 * These return the server player's own values at once, while the game's client player keeps
	 * its own copies synced over the network.
	 */
	@Override public int m_142049_() { return server.m_142049_(); }
	@Override public double m_20185_() { return server.m_20185_(); }
	@Override public double m_20186_() { return server.m_20186_(); }
	@Override public double m_20189_() { return server.m_20189_(); }
	@Override public Vec3 m_20182_() { return server.m_20182_(); }
	@Override public BlockPos m_142538_() { return server.m_142538_(); }
	@Override public Vec3 m_20299_(float partialTicks) { return server.m_20299_(partialTicks); }
	@Override public float m_146908_() { return server.m_146908_(); }
	@Override public float m_146909_() { return server.m_146909_(); }
	@Override public Vec3 m_20184_() { return server.m_20184_(); }
	@Override public boolean m_20096_() { return server.m_20096_(); }
	@Override public boolean m_20069_() { return server.m_20069_(); }
	@Override public boolean m_20159_() { return server.m_20159_(); }
	@Override public Entity m_20202_() { return server.m_20202_(); }
	@Override public Inventory m_150109_() { return server.m_150109_(); }
	@Override public ItemStack m_6844_(EquipmentSlot slot) { return server.m_6844_(slot); }
	@Override public Iterable<ItemStack> m_6168_() { return server.m_6168_(); }
	@Override public boolean m_7500_() { return server.m_7500_(); }

	// rideTick: the server moves the rider; the mirror only reads its position
	@Override public void m_6083_() {}
}
