// Stand-in for Minecraft's EntityType: a kind of entity, with its factory, id and size.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Cow> f_20557_ = reg("cow", Cow::new, 0.9f, 1.4f);
	public static final EntityType<Sheep> f_20520_ = reg("sheep", Sheep::new, 0.9f, 1.3f);
	public static final EntityType<Piglin> f_20511_ = reg("piglin", Piglin::new, 0.6f, 1.95f);
	public static final EntityType<Villager> f_20492_ = reg("villager", Villager::new, 0.6f, 1.95f);
	public static final EntityType<GlowSquid> f_147034_ = reg("glow_squid", GlowSquid::new, 0.8f, 0.8f);
	public static final EntityType<ItemEntity> f_20461_ = reg("item", ItemEntity::new, 0.25f, 0.25f);
	/**
	 * Without a factory, creating this type throws a NullPointerException here; Minecraft's player
	 * type creates null.
	 */
	public static final EntityType<Player> f_20532_ = reg("player", null, 0.6f, 1.8f);
	private final EntityFactory<T> factory;
	final float width, height;
	final String id;

	private static <T extends Entity> EntityType<T> reg(String name, EntityFactory<T> factory, float width, float height) {
		return Registry.of(Registry.f_122903_).register(new ResourceLocation(name), new EntityType<>(factory, width, height, "minecraft:" + name));
	}

	EntityType(EntityFactory<T> factory, float width, float height, String id) {
		this.factory = factory; this.width = width; this.height = height; this.id = id;
	}

	public T m_20615_(Level level) { return factory.m_20721_(this, level); }

	// create at a block position (centred, one up when aligned), finishing a mob's spawn; not added to the level
	public T m_20655_(ServerLevel level, CompoundTag tag, Component name, Player player, BlockPos pos, MobSpawnType reason, boolean align, boolean unused) {
		T e = m_20615_(level);
		// The name and the last flag are ignored; Minecraft sets the name as a custom name and
		// fits the entity onto block shapes rather than raising it one block.
		e.m_19890_(pos.m_123341_() + 0.5, pos.m_123342_() + (align ? 1 : 0), pos.m_123343_() + 0.5, level.f_46441_.nextFloat() * 360, 0);
		if (e instanceof Mob m) m.m_6518_(level, new DifficultyInstance(level.m_46791_()), reason, null, tag);
		return e;
	}

	@Override public String toString() { return id; }

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private float width = 0.6f, height = 1.8f;

		private Builder(EntityFactory<T> factory) { this.factory = factory; }

		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
		public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
		/**
		 * This setting, the next one and the category are ignored here; Minecraft's builder stores
		 * all three.
		 */
		public Builder<T> m_20717_(int interval) { return this; }
		public Builder<T> m_20702_(int range) { return this; }
		public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height, id); }
	}
}
