// Stand-in for Minecraft's Slime: a bouncing mob whose size sets its health.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Size is unclamped here; the game keeps it within 1 to 127.
 */
public class Slime extends Mob {
	private int size = 1;

	public Slime(EntityType<? extends Slime> type, Level level) { super(type, level); }

	public void m_7839_(int size, boolean heal) {
		this.size = size;
		setBaseAttribute(Attributes.f_22276_, size * size);
		setBaseAttribute(Attributes.f_22279_, 0.2 + 0.1 * size);
		setBaseAttribute(Attributes.f_22281_, size);
		if (heal) m_21153_(m_21233_());
	}
	// a spawned slime takes a random size of 1, 2 or 4
	@Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
		// Unlike the game, difficulty never enlarges the spawned size here.
		m_7839_(1 << f_19796_.nextInt(3), true);
		return super.m_6518_(level, difficulty, reason, data, tag);
	}
	@Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("Size", size - 1); }
	@Override protected void m_7378_(CompoundTag tag) { m_7839_(tag.m_128451_("Size") + 1, false); super.m_7378_(tag); }
}
