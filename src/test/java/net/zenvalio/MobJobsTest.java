/*
 * Spawns the mod's mobs in its planet levels and checks their behaviour, spawn rules and
 * attributes. Behaviour tests lay a bedrock floor, spawn mobs through the test harness, provoke
 * them with mob damage and tick. They then read health, targets or recorded sounds and clear the
 * area at the end. Spawn-rule tests call the placement check thousands of times with a seeded
 * Random and accept counts in a band around the expected rarity. Each test works at its own x so
 * floors and mobs from one do not reach another.
 */
package net.zenvalio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.zenvalio.items.LaserPistol;
import net.zenvalio.mobs.BalloonFish;
import net.zenvalio.mobs.CyberSpider;
import net.zenvalio.mobs.CyberVex;
import net.zenvalio.mobs.EuropaFishA;
import net.zenvalio.mobs.Sentry;
import net.zenvalio.mobs.SpaceMite;
import net.zenvalio.mobs.SpacePirate;
import net.zenvalio.mobs.TitanSlime;
import net.zenvalio.mobs.VenusWorm;

class MobJobsTest {

	/** A bedrock floor at y 64 around (x, z); spawning on it puts a mob at y 65. */
	static void floor(ServerLevel level, int x, int z, int r) {
		// Lays a square of side 2r + 1 centred on (x, z); an r of 0 lays a single block.
		for (int i = -r; i <= r; i++)
			for (int k = -r; k <= r; k++) level.m_7731_(Game.pos(x + i, 64, z + k), Blocks.f_50752_.m_49966_(), 18);
	}

	static void clear(ServerLevel level, int x, int z, int r) {
		// Removes every entity in a box 2r wide around (x, z), from y 0 to 300, whatever its type.
		for (Entity e : level.m_6443_(Entity.class, new AABB(x - r, 0, z - r, x + r, 300, z + r), e -> true)) e.m_146870_();
	}

	@Test
	void spaceMiteHurtStrikesBackAndCallsTheMitesNearIt() {
		ServerLevel level = Game.level("agape:io");
		floor(level, 7000, 0, 8);
		// Two mites stand 5 apart, and the spider stands 3 from the first and serves as the damage
		// source.
		SpaceMite mite = Game.spawnMob(SpaceMite.SPACE_MITE.get(), level, Game.pos(7000, 64, 0));
		SpaceMite near = Game.spawnMob(SpaceMite.SPACE_MITE.get(), level, Game.pos(7005, 64, 0));
		CyberSpider attacker = Game.spawnMob(CyberSpider.THIS_ENTITY_TYPE.get(), level, Game.pos(7000, 64, 3));
		// The hurt must be accepted, or no call-out follows.
		assertTrue(mite.m_6469_(DamageSource.m_19370_(attacker), 1));
		Game.tick(40);
		assertSame(attacker, near.m_5448_());
		// The spider starts at 16 health and must have lost at least 2 from the strike back.
		assertTrue(attacker.m_21223_() <= 16 - 2, "hit back: " + attacker.m_21223_());
		clear(level, 7000, 0, 20);
	}

	@Test
	void spaceMiteSpawnRulePassesOnlyInTheDarkAndRarely() {
		ServerLevel level = Game.level("agape:io");
		BlockPos pos = Game.pos(7100, 65, 0), roof = Game.pos(7100, 68, 0);
		// Seed 7 makes the counts the same on every run.
		Random random = new Random(7);
		int dark = 0, sky = 0, spawner = 0;
		// A block 3 above the spawn place shuts out the sky. Replacing it lets the sky back in for
		// the second loop.
		level.m_7731_(roof, Blocks.f_50752_.m_49966_(), 18);
		for (int i = 0; i < 5000; i++) if (SpawnPlacements.m_21759_(SpaceMite.SPACE_MITE.get(), level, MobSpawnType.NATURAL, pos, random)) dark++;
		level.m_7731_(roof, Blocks.f_50016_.m_49966_(), 18);
		for (int i = 0; i < 5000; i++) {
			if (SpawnPlacements.m_21759_(SpaceMite.SPACE_MITE.get(), level, MobSpawnType.NATURAL, pos, random)) sky++;
			if (SpawnPlacements.m_21759_(SpaceMite.SPACE_MITE.get(), level, MobSpawnType.SPAWNER, pos, random)) spawner++;
		}
		// 5000 tries at 1 in 50 expect about 100, accepted between 51 and 149. Spawner tries pass
		// at that rate even under the open sky.
		assertTrue(dark > 50 && dark < 150, "1 in 50 in the dark: " + dark);
		assertEquals(0, sky);
		assertTrue(spawner > 50 && spawner < 150, "a spawner ignores the light: " + spawner);
	}

	@Test
	void titanSlimeSpawnsAtSizeOneOrTwoAndNeverFreezesInTitanSludge() {
		ServerLevel level = Game.level("agape:titan");
		int[] seen = new int[17];
		// seen is indexed by max health. Size 1 gives health 1 and size 2 gives 4, so all 200
		// spawns must land in those two cells.
		for (int i = 0; i < 200; i++) seen[(int) TitanSlime.TITAN_SLIME.get().m_20655_(level, null, null, null, Game.pos(7200, 64, 0), MobSpawnType.NATURAL, true, false).m_21233_()]++;
		assertEquals(200, seen[1] + seen[4], "health 1 or 4 (size 1 or 2)");
		assertTrue(seen[4] > 0);

		floor(level, 7200, 0, 2);
		// Sludge fills the places right above the floor where the slime and the mite will stand.
		level.m_7731_(Game.pos(7200, 65, 0), AgapeSpaceMod.TITAN_SLUDGE.get().m_49966_(), 18);
		level.m_7731_(Game.pos(7201, 65, 0), AgapeSpaceMod.TITAN_SLUDGE.get().m_49966_(), 18);
		TitanSlime slime = Game.spawnMob(TitanSlime.TITAN_SLIME.get(), level, Game.pos(7200, 64, 0));
		SpaceMite mite = Game.spawnMob(SpaceMite.SPACE_MITE.get(), level, Game.pos(7201, 64, 0));
		Game.tick(200);
		assertTrue(slime.m_6084_());
		// After 200 ticks in sludge the slime is alive and still at full health.
		assertEquals(slime.m_21233_(), slime.m_21223_());
		assertTrue(mite.m_21223_() < 8, "a mite in the sludge freezes: " + mite.m_21223_());
		clear(level, 7200, 0, 5);
	}

	@Test
	void titanSlimeSpawnRuleNeedsGroundAndIsRare() {
		ServerLevel level = Game.level("agape:titan");
		floor(level, 7300, 0, 0);
		Random random = new Random(7);
		int ground = 0, air = 0;
		for (int i = 0; i < 8000; i++) {
			if (SpawnPlacements.m_21759_(TitanSlime.TITAN_SLIME.get(), level, MobSpawnType.NATURAL, Game.pos(7300, 65, 0), random)) ground++;
			if (SpawnPlacements.m_21759_(TitanSlime.TITAN_SLIME.get(), level, MobSpawnType.NATURAL, Game.pos(7300, 70, 0), random)) air++;
		}
		// 8000 tries at 1 in 40 expect 200, accepted between 121 and 279. The place at y 70 has no
		// ground and must never pass.
		assertTrue(ground > 120 && ground < 280, "1 in 40 on ground: " + ground);
		assertEquals(0, air);
	}

	@Test
	void spacePirateSpawnsWithALaserPistolAndShootsATargetInRange() {
		ServerLevel level = Game.level("agape:io");
		floor(level, 7400, 0, 10);
		SpacePirate pirate = Game.spawnMob(SpacePirate.SPACE_PIRATE.get(), level, Game.pos(7400, 64, 0));
		assertSame(LaserPistol.LASER_PISTOL.get(), pirate.m_21205_().m_41720_());
		CyberSpider target = Game.spawnMob(CyberSpider.THIS_ENTITY_TYPE.get(), level, Game.pos(7400, 64, 6));
		// Hurting the pirate with the spider as source turns it on the spider 6 blocks away.
		// Thirty ticks later the spider has lost exactly 6 of its 16 health.
		pirate.m_6469_(DamageSource.m_19370_(target), 1);
		Game.tick(30);
		assertEquals(16 - 6, target.m_21223_(), 0.001);
		clear(level, 7400, 0, 20);
	}

	@Test
	void pirateCommanderHurtPlaysItsNotesAndSummonsArmedPirates() {
		ServerLevel level = Game.level("agape:io");
		floor(level, 7600, 0, 32); // wide enough for every summon spot, however the commander moves
		SpacePirate commander = Game.spawnMob(SpacePirate.SPACE_PIRATE_COMMANDER.get(), level, Game.pos(7600, 64, 0));
		CyberSpider attacker = Game.spawnMob(CyberSpider.THIS_ENTITY_TYPE.get(), level, Game.pos(7600, 64, 3));
		// The level's recorded sounds are emptied so only what follows the hurt is counted.
		level.sounds.clear();
		commander.m_6469_(DamageSource.m_19370_(attacker), 1);
		Game.tick(100); // past the last summon at tick 90
		// Six plays of that one sound event follow the hurt.
		assertEquals(6, level.sounds.stream().filter(s -> s == SoundEvents.f_12170_).count());
		List<SpacePirate> summoned = level.m_6443_(SpacePirate.class, new AABB(7560, 60, -40, 7640, 70, 40), p -> p.m_6095_() == SpacePirate.SPACE_PIRATE.get());
		assertEquals(4, summoned.size()); // one at tick 50, two at 70, one at 90
		for (SpacePirate p : summoned) {
			assertSame(LaserPistol.LASER_PISTOL.get(), p.m_21205_().m_41720_());
			// Every summoned pirate stands on the floor at y 65.
			assertEquals(65, p.m_20186_(), 0.001);
		}
		clear(level, 7600, 0, 40);
	}

	@Test
	void otherMobsSpawnFromTheirTypesWithTheirAttributes() {
		ServerLevel level = Game.level("agape:io");
		// Each type is paired with the max health it must spawn with.
		Map<Supplier<? extends EntityType<? extends Mob>>, Double> health = Map.of(EuropaFishA.EUROPA_FISH_A, 3.0,
				BalloonFish.THIS_ENTITY_TYPE, 10.0, VenusWorm.THIS_ENTITY_TYPE, 8.0, CyberVex.THIS_ENTITY_TYPE, 14.0,
				CyberSpider.THIS_ENTITY_TYPE, 16.0, Sentry.THIS_ENTITY_TYPE, 30.0);
		health.forEach((type, max) -> {
			// Every type is spawned at the same place with the same arguments.
			LivingEntity mob = type.get().m_20655_(level, null, null, null, Game.pos(7800, 64, 0), MobSpawnType.NATURAL, true, false);
			assertEquals(type.get(), mob.m_6095_());
			assertEquals(max, mob.m_21133_(Attributes.f_22276_), type.get().toString());
			// Both the attribute and the current health must equal the listed value, so each mob
			// starts at full health.
			assertEquals(max, mob.m_21223_(), 0.001);
		});
	}
}
