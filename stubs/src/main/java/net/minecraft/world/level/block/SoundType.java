// Stand-in for Minecraft's SoundType: the sound set of a block; sounds are never played here.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType f_56740_ = new SoundType(), f_56742_ = new SoundType(), f_56744_ = new SoundType(),
		f_56745_ = new SoundType(), f_56746_ = new SoundType(), f_56710_ = new SoundType(), f_56718_ = new SoundType(), f_56719_ = new SoundType(),
		f_56750_ = new SoundType(), f_56752_ = new SoundType(), f_154655_ = new SoundType(), f_154663_ = new SoundType(), f_154681_ = new SoundType();
}
