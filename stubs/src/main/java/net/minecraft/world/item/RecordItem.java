// Stand-in for Minecraft's RecordItem: a music disc with its comparator output and sound (never played here).
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
	public RecordItem(int comparatorOutput, SoundEvent sound, Properties properties) { super(properties); }
}
