// Stand-in for Minecraft's Cow: an ageable farm animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cow extends AgeableMob {
	public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }
}
