// Stand-in for Minecraft's Camera: the entity the view follows and the eye position.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Entity entity;
	private Vec3 position = Vec3.f_82478_;

	public void setup(Entity entity, float partialTicks) {
		this.entity = entity;
		position = entity.m_20299_(partialTicks);
	}

	public Entity m_90592_() { return entity; }
	public Vec3 m_90583_() { return position; }
}
