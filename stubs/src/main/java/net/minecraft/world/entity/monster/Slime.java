// Stand-in for Minecraft's Slime: a bouncing mob whose size sets its health.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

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
	@Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("Size", size - 1); }
	@Override protected void m_7378_(CompoundTag tag) { m_7839_(tag.m_128451_("Size") + 1, false); super.m_7378_(tag); }
}
