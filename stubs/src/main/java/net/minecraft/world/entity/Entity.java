// Stand-in for Minecraft's Entity: anything in a level, with position, rotation, motion, riding and synched data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public abstract class Entity {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	private final EntityType<?> type;
	private final int id = NEXT_ID.incrementAndGet();
	public Level f_19853_;
	protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);
	protected final Random f_19796_ = new Random();
	public float f_19789_;
	public int f_19797_;
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 motion = Vec3.f_82478_;
	private boolean onGround, inWater, noGravity, shiftDown;
	boolean inPowderSnow;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	private RemovalReason removed;
	private int fireTicks, air = 300;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.f_19853_ = level;
	}

	public EntityType<?> m_6095_() { return type; }
	public int m_142049_() { return id; }
	public String m_20078_() { return type.id; }
	public Level m_183503_() { return f_19853_; }
	public MinecraftServer m_20194_() { return f_19853_.m_142572_(); }
	public SynchedEntityData m_20088_() { return f_19804_; }
	public Component m_5446_() { return new TranslatableComponent("entity." + type.id.replace(':', '.')); }

	// ticking: base pieces, then movement unless riding (a rider is ticked through rideTick after its vehicle); powder
	// snow at the feet marks the entity as in it (setIsInPowderSnow), afresh each tick
	public void m_8119_() {
		f_19797_++;
		baseTick();
		inPowderSnow = false;
		if (vehicle == null) move();
		// Only a water block at the feet counts here; Minecraft reads the water fluid over the
		// whole bounding box, so waterlogged blocks count as well.
		inWater = f_19853_.m_8055_(m_142538_()).m_60734_() == Blocks.f_49990_;
		if (f_19853_.m_8055_(m_142538_()).m_60734_() instanceof PowderSnowBlock) m_146924_(true);
	}

	// burning hurts a living entity once a second until it runs out or water puts it out; far below the level's
	// floor a living entity takes void damage, anything else vanishes
	private void baseTick() {
		if (fireTicks > 0) {
			if (inWater) fireTicks = 0;
			else if (fireTicks-- % 20 == 0 && this instanceof LivingEntity) m_6469_(DamageSource.f_19307_, 1);
		}
		if (y < f_19853_.m_6042_().m_156732_() - 64) {
			if (this instanceof LivingEntity) m_6469_(DamageSource.f_19317_, 4);
			else m_146870_();
		}
	}

	public void m_6083_() {
		motion = Vec3.f_82478_;
		m_8119_();
		if (vehicle != null) vehicle.m_7332_(this);
	}

	protected double gravity() { return 0.04; }

	// a block with a collision shape stops movement (air, water and noCollission plants have none)
	private boolean solid(double px, double py, double pz) {
		BlockPos p = new BlockPos(px, py, pz);
		BlockState s = f_19853_.m_8055_(p);
		return s.m_60734_().m_5939_(s, f_19853_, p, CollisionContext.m_82749_()).box() != null;
	}

	/**
	 * Collision here probes single block positions in the entity's centre column instead of
	 * sweeping the bounding box against block shapes as Minecraft's move does.
	 */
	private void move() {
		double mx = motion.f_82479_, my = motion.f_82480_, mz = motion.f_82481_, nx = x + mx, ny = y + my, nz = z + mz;
		if (solid(nx, y, z) || solid(nx, y + 1, z)) { nx = x; mx = 0; }
		if (solid(nx, y, nz) || solid(nx, y + 1, nz)) { nz = z; mz = 0; }
		boolean ground = false;
		if (my <= 0) {
			for (int by = (int) Math.floor(y) - 1; by + 1 >= ny; by--)
				if (solid(nx, by, nz)) { ny = by + 1; my = 0; ground = true; break; }
		} else if (solid(nx, ny + m_142469_().f_82292_ - y, nz)) { ny = y; my = 0; }
		if (ground || my > 0) f_19789_ = 0;
		else f_19789_ -= my;
		x = nx; y = ny; z = nz;
		onGround = ground;
		if (!noGravity) my -= gravity();
		double drag = inWater ? 0.8 : 0.98, hdrag = inWater ? 0.8 : onGround ? 0.546 : 0.91;
		motion = new Vec3(mx * hdrag, my * drag, mz * hdrag);
	}

	// position and rotation
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public Vec3 m_20182_() { return new Vec3(x, y, z); }
	public BlockPos m_142538_() { return new BlockPos(x, y, z); }
	public int m_146903_() { return (int) Math.floor(x); }
	public int m_146904_() { return (int) Math.floor(y); }
	public int m_146907_() { return (int) Math.floor(z); }
	public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void m_19890_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); m_19915_(yRot, xRot); }
	public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
	public Direction m_6374_() { return new Direction[] { Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST }[(int) Math.floor(m_146908_() / 90 + 0.5) & 3]; }
	public float m_146908_() { return yRot; }
	public float m_146909_() { return xRot; }
	public void m_146922_(float r) { yRot = r; }
	public void m_146926_(float r) { xRot = r; }
	protected void m_19915_(float yRot, float xRot) { this.yRot = yRot % 360; this.xRot = xRot % 360; }
	public Vec3 m_20154_() { return m_20252_(1); }
	/**
	 * The partial tick is ignored here and in the eye position below; Minecraft interpolates from
	 * the previous tick when it is below 1.
	 */
	public Vec3 m_20252_(float partial) {
		double p = Math.toRadians(m_146909_()), w = Math.toRadians(-m_146908_());
		return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}
	public float m_20192_() { return type.height * 0.85f; }
	public Vec3 m_20299_(float partial) { return new Vec3(x, y + m_20192_(), z); }
	public AABB m_142469_() { float w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
	public double m_20275_(double px, double py, double pz) { double dx = m_20185_() - px, dy = m_20186_() - py, dz = m_20189_() - pz; return dx * dx + dy * dy + dz * dz; }
	public double m_20280_(Entity e) { return m_20275_(e.m_20185_(), e.m_20186_(), e.m_20189_()); }

	// first non-air block along the view, or a miss at the ray's end
	public HitResult m_19907_(double dist, float partial, boolean fluids) {
		Vec3 from = m_20299_(partial), dir = m_20252_(partial);
		for (double d = 0; d <= dist; d += 0.05) {
			Vec3 p = from.m_82549_(dir.m_82490_(d));
			BlockPos bp = new BlockPos(p.f_82479_, p.f_82480_, p.f_82481_);
			BlockState s = f_19853_.m_8055_(bp);
			// Samples every 0.05 blocks, treats any non-air block as a full hit and always reports
			// the top face; Minecraft traces exact block shapes and the face struck.
			if (!s.m_60795_() && (fluids || s.m_60734_() != Blocks.f_49990_)) return new BlockHitResult(p, Direction.UP, bp, false);
		}
		// A miss is a bare HitResult here, where Minecraft's pick returns a BlockHitResult of type
		// MISS.
		return new HitResult(from.m_82549_(dir.m_82490_(dist))) { public Type m_6662_() { return Type.MISS; } };
	}

	// motion and physics flags
	public Vec3 m_20184_() { return motion; }
	public void m_20256_(Vec3 v) { motion = v; }
	public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
	public void m_5997_(double x, double y, double z) { motion = motion.m_82520_(x, y, z); }
	public void m_20242_(boolean b) { noGravity = b; }
	public boolean m_20068_() { return noGravity; }
	public boolean m_20096_() { return onGround; }
	public void m_6853_(boolean b) { onGround = b; }
	public boolean m_20069_() { return inWater; }
	public void m_146924_(boolean b) { inPowderSnow = b; }
	public boolean m_6047_() { return shiftDown; }
	public void m_20260_(boolean b) { shiftDown = b; }
	public int m_6056_() { return 3; }
	public void m_7311_(int ticks) { fireTicks = ticks; }
	public int m_20146_() { return air; }
	public void m_20301_(int a) { air = a; }

	// riding
	public boolean m_20159_() { return vehicle != null; }
	public Entity m_20202_() { return vehicle; }
	public boolean m_20160_() { return !passengers.isEmpty(); }
	public List<Entity> m_20197_() { return List.copyOf(passengers); }
	public boolean m_20329_(Entity v) { return m_7998_(v, false); }
	public boolean m_7998_(Entity v, boolean force) {
		if (v == this || v.m_146910_() || !force && !v.passengers.isEmpty()) return false;
		if (vehicle != null) m_8127_();
		vehicle = v;
		v.passengers.add(this);
		v.m_7332_(this);
		return true;
	}
	public void m_8127_() {
		if (vehicle == null) return;
		vehicle.passengers.remove(this);
		vehicle = null;
	}
	public void m_20153_() { for (Entity p : m_20197_()) p.m_8127_(); }
	public double m_6048_() { return type.height * 0.75; }
	/**
	 * Minecraft also adds the rider's own riding offset to the height, and moves only entities
	 * that are its passengers.
	 */
	public void m_7332_(Entity p) { p.m_6034_(x, y + m_6048_(), z); }
	public boolean m_5807_() { return false; }
	public boolean m_6146_() { return true; }

	// removal
	public void m_142687_(RemovalReason reason) { removed = reason; m_20153_(); m_8127_(); }
	public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
	public void m_6074_() { m_142687_(RemovalReason.KILLED); }
	public boolean m_146910_() { return removed != null; }
	public boolean m_6084_() { return removed == null; }

	// damage, interaction, messages, sounds
	public boolean m_6469_(DamageSource source, float amount) { return false; }
	public boolean m_5833_() { return false; }
	public boolean m_6087_() { return false; }
	public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {}
	public Iterable<ItemStack> m_6168_() { return List.of(); }
	public void m_6352_(Component message, UUID sender) {}
	public void m_5496_(SoundEvent sound, float volume, float pitch) { f_19853_.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch); }

	public boolean m_6072_() { return true; }

	// saving
	public CompoundTag m_20240_(CompoundTag tag) {
		// The key layout differs from Minecraft's, which keeps position, motion and rotation in
		// the lists Pos, Motion and Rotation, and Air and Fire as shorts.
		tag.m_128347_("X", x); tag.m_128347_("Y", y); tag.m_128347_("Z", z);
		tag.m_128347_("MX", motion.f_82479_); tag.m_128347_("MY", motion.f_82480_); tag.m_128347_("MZ", motion.f_82481_);
		tag.m_128347_("YRot", yRot); tag.m_128347_("XRot", xRot);
		tag.m_128405_("Air", air); tag.m_128405_("Fire", fireTicks);
		tag.m_128379_("OnGround", onGround); tag.m_128379_("NoGravity", noGravity);
		m_7380_(tag);
		return tag;
	}
	public void m_20258_(CompoundTag tag) {
		m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
		motion = new Vec3(tag.m_128459_("MX"), tag.m_128459_("MY"), tag.m_128459_("MZ"));
		m_19915_((float) tag.m_128459_("YRot"), (float) tag.m_128459_("XRot"));
		air = tag.m_128451_("Air"); fireTicks = tag.m_128451_("Fire");
		onGround = tag.m_128471_("OnGround"); noGravity = tag.m_128471_("NoGravity");
		m_7378_(tag);
	}
	protected abstract void m_7378_(CompoundTag tag);
	protected abstract void m_7380_(CompoundTag tag);

	public enum RemovalReason { KILLED, DISCARDED }
}
