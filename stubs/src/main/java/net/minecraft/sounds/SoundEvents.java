// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod names, registered under their minecraft: ids.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11744_ = reg("block.anvil.use");
	public static final SoundEvent f_11745_ = reg("block.anvil.land");
	public static final SoundEvent f_11757_ = reg("entity.enderman.teleport");
	public static final SoundEvent f_11767_ = reg("block.conduit.activate");
	public static final SoundEvent f_11778_ = reg("item.bucket.empty");
	public static final SoundEvent f_11823_ = reg("block.conduit.attack.target");
	public static final SoundEvent f_11824_ = reg("block.conduit.deactivate");
	public static final SoundEvent f_11832_ = reg("entity.cow.ambient");
	public static final SoundEvent f_11859_ = reg("block.conduit.ambient");
	public static final SoundEvent f_12170_ = reg("block.note_block.bit");
	public static final SoundEvent f_12244_ = reg("entity.piglin.ambient");
	public static final SoundEvent f_12320_ = reg("item.bottle.fill");
	public static final SoundEvent f_12343_ = reg("entity.sheep.ambient");
	public static final SoundEvent f_12418_ = reg("entity.evoker.prepare_summon");
	public static final SoundEvent f_12507_ = reg("entity.villager.ambient");
	public static final SoundEvent f_12642_ = reg("item.armor.equip_generic");

	private static SoundEvent reg(String name) {
		ResourceLocation id = new ResourceLocation(name);
		return Registry.of(Registry.f_122898_).register(id, new SoundEvent(id));
	}
}
