// Stand-in for Minecraft's DamageSource: the cause of damage, with the attacking entity where there is one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
	public static final DamageSource f_19305_ = new DamageSource("inFire");
	public static final DamageSource f_19307_ = new DamageSource("onFire").m_19380_();
	public static final DamageSource f_19311_ = new DamageSource("cramming").m_19380_();
	public static final DamageSource f_19312_ = new DamageSource("drown").m_19380_();
	public static final DamageSource f_19317_ = new DamageSource("outOfWorld").m_19380_();
	public static final DamageSource f_19318_ = new DamageSource("generic").m_19380_();
	public static final DamageSource f_19319_ = new DamageSource("magic").m_19380_();
	public static final DamageSource f_146701_ = new DamageSource("freeze").m_19380_();
	private final Entity entity;
	private boolean bypassArmor;

	public DamageSource(String id) { this(id, null); }
	/**
	 * The id is discarded in this stub; Minecraft keeps it as the source's message id.
	 */
	private DamageSource(String id, Entity entity) { this.entity = entity; }

	public static DamageSource m_19370_(LivingEntity mob) { return new DamageSource("mob", mob); }
	public DamageSource m_19380_() { bypassArmor = true; return this; }
	public boolean m_19376_() { return bypassArmor; }
	public Entity m_7639_() { return entity; }
}
