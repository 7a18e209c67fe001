// Stand-in for Architectury's ClientGuiEvent: GUI callbacks; the client fires RENDER_HUD each frame.
package dev.architectury.event.events.client;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.architectury.event.Event;

public interface ClientGuiEvent {
	Event<RenderHud> RENDER_HUD = new Event<>(ls -> (pose, delta) -> ls.forEach(l -> l.renderHud(pose, delta)));

	interface RenderHud {
		void renderHud(PoseStack matrices, float tickDelta);
	}
}
