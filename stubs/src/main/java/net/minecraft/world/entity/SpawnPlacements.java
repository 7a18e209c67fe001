// Stand-in for Minecraft's SpawnPlacements: each entity type's spawn rule, which the spawners ask before a spawn.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
	private static final Map<EntityType<?>, SpawnPredicate<?>> rules = new HashMap<>();

	public enum Type { ON_GROUND }

	public interface SpawnPredicate<T extends Entity> {
		boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, Random random);
	}

	// register: a type's placement and rule, once, as the game refuses a second
	public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> rule) {
		// The placement and heightmap are dropped here; Minecraft stores them with the rule.
		if (rules.put(type, rule) != null) throw new IllegalStateException("Duplicate spawn placement: " + type);
	}

	// checkSpawnRules: whether the type's rule lets it spawn there (a type without one always may)
	@SuppressWarnings("unchecked")
	public static <T extends Entity> boolean m_21759_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, Random random) {
		SpawnPredicate<T> rule = (SpawnPredicate<T>) rules.get(type);
		return rule == null || rule.test(type, level, reason, pos, random);
	}
}
