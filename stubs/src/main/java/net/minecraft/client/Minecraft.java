// Stand-in for Minecraft's Minecraft: the client singleton (local player, client level, open screen, situational music) of a singleplayer process.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.Music;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public Screen f_91080_;
	public final Options f_91066_ = new Options();
	public final Font f_91062_ = new Font();
	// where the mouse points on the screen, in GUI pixels
	public int mouseX, mouseY;
	public final GameRenderer f_91063_ = new GameRenderer();
	public final LevelRenderer f_91060_ = new LevelRenderer();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final Window window = new Window(480, 270);
	private final Map<ResourceKey<Level>, ClientLevel> levels = new HashMap<>();
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

	public static Minecraft m_91087_() { return INSTANCE; }
	public Window m_91268_() { return window; }
	public ItemRenderer m_91291_() { return itemRenderer; }

	/**
	 * The old screen is not told it was removed, unlike Minecraft's setScreen.
	 */
	public void m_91152_(Screen screen) {
		f_91080_ = screen;
		if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
	}

	// getSituationalMusic, which the music manager asks for: the background music of the biome where the player stands, if any
	public Music m_91107_() { return f_91074_.f_19853_.biome.m_47566_().orElse(null); }

	// the logged-in server player joins: the client shows its level and mirrors it
	public void join(ServerPlayer player) {
		f_91074_ = new LocalPlayer(clientLevel(player), player);
	}

	private ClientLevel clientLevel(ServerPlayer player) {
		ServerLevel server = (ServerLevel) player.f_19853_;
		return f_91073_ = levels.computeIfAbsent(server.m_46472_(), k -> new ClientLevel(server));
	}

	// one client tick: follow the player into its current level, read the movement keys, ride, then the tick listeners
	public void tick() {
		if (f_91074_ == null) return;
		f_91074_.f_19853_ = clientLevel(f_91074_.server);
		Input in = f_91074_.f_108618_;
		in.f_108568_ = f_91066_.f_92085_.m_90857_();
		in.f_108569_ = f_91066_.f_92087_.m_90857_();
		in.f_108570_ = f_91066_.f_92086_.m_90857_();
		in.f_108571_ = f_91066_.f_92088_.m_90857_();
		in.f_108572_ = f_91066_.f_92089_.m_90857_();
		if (f_91074_.m_20159_()) f_91074_.m_6083_();
		ClientTickEvent.CLIENT_POST.invoker().tick(this);
	}

	// one frame: camera, the sky with sky fog, terrain fog, entities, the clouds, the HUD, then the open screen; nothing is drawn
	@SuppressWarnings("unchecked")
	public void render(float partialTicks) {
		if (f_91074_ == null) return;
		PoseStack pose = new PoseStack();
		f_91062_.drawn.clear();
		Camera camera = f_91063_.m_109153_();
		camera.setup(f_91074_, partialTicks);
		Runnable skyFog = () -> FogRenderer.m_109024_(camera, FogRenderer.FogMode.FOG_SKY, 192, false);
		skyFog.run();
		RenderSystem.m_157427_(GameRenderer::m_172808_);
		f_91060_.m_202423_(pose, new Matrix4f(), partialTicks, camera, false, skyFog);
		FogRenderer.m_109024_(camera, FogRenderer.FogMode.FOG_TERRAIN, 192, false);
		for (Entity e : f_91073_.m_104735_()) {
			EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(e.m_6095_());
			if (provider != null) ((EntityRenderer<Entity>) renderers.computeIfAbsent(e.m_6095_(), t -> provider.m_174009_(new EntityRendererProvider.Context()))).render(e, partialTicks, pose);
		}
		f_91060_.m_172954_(pose, new Matrix4f(), partialTicks, camera.m_90583_().f_82479_, camera.m_90583_().f_82480_, camera.m_90583_().f_82481_);
		ClientGuiEvent.RENDER_HUD.invoker().renderHud(pose, partialTicks);
		if (f_91080_ != null) f_91080_.m_6305_(pose, mouseX, mouseY, partialTicks);
	}
}
