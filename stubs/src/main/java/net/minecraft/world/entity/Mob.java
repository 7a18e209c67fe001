// Stand-in for Minecraft's Mob: a living entity with goals, a target, navigation and spawn hooks.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Unlike the game's Mob, this stub keeps no equipment or leash state.
 */
public abstract class Mob extends LivingEntity {
	public final GoalSelector f_21345_ = new GoalSelector();
	public final GoalSelector f_21346_ = new GoalSelector();
	private final PathNavigation navigation = new PathNavigation(this);
	private final MoveControl moveControl = new MoveControl(this);
	private final LookControl lookControl = new LookControl(this);
	private final Sensing sensing = new Sensing(this);
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (!level.f_46443_) m_8099_();
	}

	protected void m_8099_() {}

	public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22266_(Attributes.f_22277_); }

	// server AI each tick: forget a dead target, despawn when far from every player, run goals, then steer
	@Override protected void aiStep() {
		if (target != null && !target.m_6084_()) target = null;
		Player p = f_19853_.m_45930_(this, -1);
		// Only this removal past 128 blocks exists here; the game also despawns idle mobs at
		// random beyond 32.
		if (p != null && !m_21532_() && m_6785_(m_20280_(p)) && m_20280_(p) > 128 * 128) { m_146870_(); return; }
		f_21346_.tick();
		f_21345_.tick();
		navigation.tick();
		moveControl.tick();
	}

	public LivingEntity m_5448_() { return target; }
	public void m_6710_(LivingEntity t) { target = t; }
	public PathNavigation m_21573_() { return navigation; }
	public Sensing m_21574_() { return sensing; }
	public MoveControl m_21566_() { return moveControl; }
	public LookControl m_21563_() { return lookControl; }
	public void m_21561_(boolean b) {}
	public boolean m_21532_() { return false; }
	public boolean m_6785_(double distanceSqr) { return true; }

	/**
	 * Turns fully at once; the game limits each turn to maxYaw and maxPitch.
	 */
	public void m_21391_(Entity e, float maxYaw, float maxPitch) {
		double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_(), dy = e.m_20299_(1).f_82480_ - m_20299_(1).f_82480_;
		m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90);
		m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
	}

	/**
	 * Deals only attack damage; the game's hit also adds knockback and enchantment effects.
	 */
	public boolean m_7327_(Entity target) { return target.m_6469_(DamageSource.m_19370_(this), (float) m_21133_(Attributes.f_22281_)); }

	// spawning
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
		m_6850_(difficulty);
		return data;
	}
	protected void m_6850_(DifficultyInstance difficulty) {}
	public static boolean m_21400_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, Random random) {
		return reason == MobSpawnType.SPAWNER || !level.m_8055_(pos.m_7495_()).m_60795_();
	}

	// a player's right click
	@Override public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS; }
	protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
