// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, air and item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<Attribute, Double> attributes;
	private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
	private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private LivingEntity lastHurtByMob;
	private InteractionHand usingHand;
	private int useTicks, frozen;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier s = EntityAttributeRegistry.get(type);
		attributes = s == null ? new HashMap<>() : s.copyValues();
		health = m_21233_();
	}

	public static AttributeSupplier.Builder m_21183_() {
		// Three attributes here; Minecraft's version has five, adding knockback resistance and
		// armour toughness.
		return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
	}
	public Random m_21187_() { return f_19796_; }
	public double m_21133_(Attribute a) { return AttributeSupplier.value(attributes, a); }
	protected void setBaseAttribute(Attribute a, double v) { attributes.put(a, v); }

	@Override protected double gravity() { return 0.08; }

	// each tick: air, freezing, effects, item use, the mob's AI (server side), then the entity tick with movement
	@Override public void m_8119_() {
		if (m_20069_() && !m_6040_()) {
			m_20301_(m_20146_() - 1);
			if (m_20146_() <= -20) { m_20301_(0); m_6469_(DamageSource.f_19312_, 2); }
		} else m_20301_(Math.min(m_20146_() + 4, 300));
		if (m_20069_() && m_20202_() != null && !m_20202_().m_6146_()) m_8127_();
		// in powder snow one that can freeze stiffens over 140 ticks, then takes 1 freeze damage every 40 ticks
		if (!f_19853_.f_46443_ && m_6084_()) {
			frozen = inPowderSnow && m_142079_() ? Math.min(140, frozen + 1) : Math.max(0, frozen - 2);
			if (frozen >= 140 && f_19797_ % 40 == 0) m_6469_(DamageSource.f_146701_, 1);
		}
		effects.values().removeIf(e -> !e.tick(this));
		// Counts up without limit here; Minecraft ends the use by itself when the item's use
		// duration runs out, unless the item acts on release.
		if (usingHand != null) useTicks++;
		if (!f_19853_.f_46443_) aiStep();
		super.m_8119_();
	}
	protected void aiStep() {}

	// health and damage
	public float m_21223_() { return health; }
	public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
	public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
	public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
	@Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
	@Override public boolean m_6087_() { return m_6084_(); }
	@Override public boolean m_6469_(DamageSource source, float amount) {
		if (f_19853_.f_46443_ || !m_6084_()) return false;
		// No hurt cooldown here, so repeated hits all land, and armour is the only reduction;
		// Minecraft ignores hits during invulnerability ticks and also applies toughness,
		// enchantments and effects.
		if (!source.m_19376_()) {
			double armor = m_21133_(Attributes.f_22284_);
			amount *= 1 - Math.max(armor * 0.2, Math.min(20, armor - amount / 2)) / 25;
		}
		if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
		m_21153_(health - amount);
		if (health <= 0) m_6667_(source);
		return true;
	}
	/**
	 * Removes the entity at once; Minecraft drops the loot here and removes it twenty ticks later,
	 * after the death animation.
	 */
	public void m_6667_(DamageSource source) { m_142687_(RemovalReason.KILLED); }
	@Override public void m_6074_() { m_6469_(DamageSource.f_19317_, Float.MAX_VALUE); }
	public LivingEntity m_21188_() { return lastHurtByMob; }
	public MobType m_6336_() { return MobType.f_21640_; }
	public boolean m_6040_() { return false; }
	public boolean m_142079_() { return true; }
	@Override public boolean m_6146_() { return false; }

	// effects
	public Map<MobEffect, MobEffectInstance> m_21221_() { return effects; }
	public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
	public boolean m_21195_(MobEffect e) { return effects.remove(e) != null; }
	public boolean m_7292_(MobEffectInstance inst) {
		MobEffectInstance old = effects.get(inst.m_19544_());
		if (old != null && (inst.m_19564_() < old.m_19564_() || inst.m_19564_() == old.m_19564_() && inst.m_19557_() <= old.m_19557_())) return false;
		effects.put(inst.m_19544_(), inst);
		return true;
	}

	// equipment
	public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
	@Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	@Override public Iterable<ItemStack> m_6168_() {
		return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
	}
	public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
	public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
	public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
	public boolean m_21055_(Item item) { return m_21120_(InteractionHand.MAIN_HAND).m_41720_() == item || m_21120_(InteractionHand.OFF_HAND).m_41720_() == item; }

	// using an item (charging a bow or pistol)
	public void m_6672_(InteractionHand hand) { if (!m_21120_(hand).m_41619_() && usingHand == null) { usingHand = hand; useTicks = 0; } }
	public boolean m_6117_() { return usingHand != null; }
	public int m_21252_() { return useTicks; }
	// letting go: the item learns how many of its use ticks were left
	public void m_21253_() {
		if (usingHand != null) {
			ItemStack s = m_21120_(usingHand);
			usingHand = null;
			s.m_41674_(f_19853_, this, s.m_41779_() - useTicks);
		}
		useTicks = 0;
	}

	// saving: health
	@Override protected void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); }
	/**
	 * Only health is saved, as a double; Minecraft stores it as a float beside effects and
	 * attributes.
	 */
	@Override protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = (float) tag.m_128459_("Health"); }
}
