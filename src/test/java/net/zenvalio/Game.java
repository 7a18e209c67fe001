package net.zenvalio;

import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.StandInLauncher;

/** The mod started once on the stand-in host, as the launcher starts it, shared by the tests. */
final class Game {
	static MinecraftServer server;

	static synchronized MinecraftServer server() {
		if (server == null) {
			try {
				server = StandInLauncher.start(Files.createTempDirectory("world"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	static ServerPlayer player() {
		return server().players.get(0);
	}

	static ServerLevel level(String id) {
		return server().m_129880_(PlanetConfigs.DimKey(id));
	}

	static void tick(int ticks) {
		StandInLauncher.run(server(), ticks);
	}

	static BlockPos pos(int x, int y, int z) {
		return new BlockPos(x, y, z);
	}

	static ResourceLocation id(String id) {
		return new ResourceLocation(id);
	}
}
