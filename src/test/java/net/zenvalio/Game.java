package net.zenvalio;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.StandInLauncher;

/** The mod started once on the stand-in host, as the launcher starts it, shared by the tests. */
final class Game {
	/**
	 * One server for the whole test run. Tests share its state, so each puts back what it changes.
	 */
	static MinecraftServer server;

	/**
	 * Synchronized so that tests on several threads start the server only once.
	 */
	static synchronized MinecraftServer server() {
		if (server == null) {
			try {
				server = StandInLauncher.start(Files.createTempDirectory("world"));
			} catch (Exception e) {
				// Wraps the checked exception. The field stays null, so the next call tries to
				// start again.
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	static ServerPlayer player() {
		// Tests assume the server has at least one player and always use the first.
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

	static Block block(String id) {
		return Registry.of(Registry.f_122901_).m_7745_(id(id));
	}

	static void set(Level level, BlockPos pos, Block block) {
		level.m_46597_(pos, block.m_49966_());
	}

	static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
		T e = type.m_20615_(level);
		e.m_6034_(x, y, z);
		level.m_7967_(e);
		return e;
	}

	/** A mob of the type spawned as the game spawns it (its finalizeSpawn runs), standing on the block at pos. */
	static <T extends Entity> T spawnMob(EntityType<T> type, ServerLevel level, BlockPos pos) {
		T e = type.m_20655_(level, null, null, null, pos, MobSpawnType.NATURAL, true, false);
		level.m_7967_(e);
		return e;
	}

	/** The player, moved into level, right-clicks face of pos holding item (null: empty hand). */
	static InteractionResult click(ServerLevel level, ItemLike item, BlockPos pos, Direction face) {
		ServerPlayer p = player();
		// The player moves only when in another level, keeping the same coordinates.
		if (p.f_19853_ != level) p.m_8999_(level, p.m_20185_(), p.m_20186_(), p.m_20189_(), 0, 0);
		ItemStack stack = item == null ? ItemStack.f_41583_ : new ItemStack(item);
		p.m_21008_(InteractionHand.MAIN_HAND, stack);
		// The hit lands on the centre of the block, on the given face.
		return p.f_8941_.m_7179_(p, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false));
	}

	/** Presses button i of the open screen. */
	static void press(int i) {
		((Button) Minecraft.m_91087_().f_91080_.m_6702_().get(i)).m_5691_();
	}

	static String lastMessage() {
		var m = player().messages;
		// Throws when the player has received no message.
		return m.get(m.size() - 1).getString();
	}

	/** Keeps what the starship tests change (the enabled flag, whether the ship was built, its blocks); run the result to put it back. */
	static Runnable keepStarship() {
		boolean enabled = StarshipDimension.CheckStarshipEnabled(server());
		MinecraftServer builtOn = StarshipDimension.built_on;
		ServerLevel ship = level("agape:starship_1");
		Map<BlockPos, BlockState> blocks = new HashMap<>();
		// The saved box spans x -3..3, y 63..64, z -6..3, 7*2*10 = 140 positions. Changes outside
		// it are not put back.
		for (int x = -3; x <= 3; x++) for (int y = 63; y <= 64; y++) for (int z = -6; z <= 3; z++) blocks.put(pos(x, y, z), ship.m_8055_(pos(x, y, z)));
		return () -> {
			if (enabled) StarshipDimension.EnableStarship(server());
			else StarshipDimension.enabledFile(server()).delete();
			StarshipDimension.built_on = builtOn;
			blocks.forEach(ship::m_46597_);
		};
	}

	/** The player back at the overworld's spawn, on foot, healed, hands and head empty, no menu or screen open. */
	static void home() {
		ServerPlayer p = player();
		// The centre of the block column at the spawn, at y 64.
		p.m_8999_(level("minecraft:overworld"), 0.5, 64, 0.5, 0, 0);
		p.m_21153_(p.m_21233_());
		p.m_20260_(false);
		for (EquipmentSlot s : new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.HEAD}) p.m_8061_(s, ItemStack.f_41583_);
		p.f_36096_ = null;
		Minecraft.m_91087_().m_91152_(null);
	}
}
