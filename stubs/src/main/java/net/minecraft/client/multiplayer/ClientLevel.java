// Stand-in for Minecraft's ClientLevel: the client's view of a server level (same blocks and entities, isClientSide true), plus sky looks.
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
	private final ClientLevelData levelData = new ClientLevelData();
	private final DimensionSpecialEffects effects = new DimensionSpecialEffects();

	public ClientLevel(ServerLevel shown) { super(shown); }

	public DimensionSpecialEffects m_104583_() { return effects; }
	public ClientLevelData m_6106_() { return levelData; }
	public Iterable<Entity> m_104735_() { return entities.values(); }

	// daylight: 1 at noon, 0 through the night, ramping around sunrise and sunset
	private float daylight(float partialTick) {
		return Math.max(0, Math.min(1, (float) Math.cos(m_46942_(partialTick) * Math.PI * 2) * 2 + 0.5f));
	}

	// getStarBrightness: 0 by day, up to 0.5 at night
	public float m_104811_(float partialTick) { return (1 - daylight(partialTick)) * 0.5f; }

	// getSkyColor: a light blue scaled by daylight
	public Vec3 m_171660_(Vec3 pos, float partialTick) {
		float d = daylight(partialTick);
		return new Vec3(0.47 * d, 0.65 * d, d);
	}

	public static class ClientLevelData {
		// getHorizonHeight: the sea level
		public double m_171687_(Level level) { return 63; }
	}
}
