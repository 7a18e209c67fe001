package net.zenvalio;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import dev.architectury.registry.registries.RegistrySupplier;

import java.io.File;
import java.io.IOException;

import net.zenvalio.mixin.RenderAccessor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;

/**
 * The starship: a void dimension holding one ship, built once the starship is enabled. The ship's
 * place in the solar system is the LOCATION_X/Z of its control block, an offset added to every
 * planet's location, so a planet is reached where location + LOCATION is zero.
 */
public class StarshipDimension {
    public static final ResourceKey<Level> STARSHIP_DIM_ID = PlanetConfigs.DimKey("agape:starship_1");

    public static BlockPos control_pos = new BlockPos(0, 64, 0);
    /**
     * Set into the floor, so players stand on it to beam down.
     */
    public static BlockPos starship_dimension_portal_pos = new BlockPos(0, 63, -5);

    /**
     * The server the ship was last handled on. Once set, build returns at once on every call, even
     * when the ship was already there. A new server instance checks again.
     */
    static MinecraftServer built_on;

    /**
     * Run every tick for the starship level; builds the ship the first time it runs after the
     * starship is enabled. A ship already there, saved with the world, is left as it is.
     */
    public static void build(ServerLevel level) {
        MinecraftServer server = level.m_142572_();
        // Until the starship is enabled, every call checks the flag file again.
        if (built_on == server || !CheckStarshipEnabled(server)) return;
        built_on = server;
        // A control block at control_pos means the ship already stands.
        if (level.m_8055_(control_pos).m_60734_() == StarshipControl.THIS_BLOCK.get()) return;
        // floor, with room three blocks north of the control for players beamed aboard
        for (int x = -3; x <= 3; x++)
            for (int z = -6; z <= 3; z++)
                place(level, control_pos.m_142082_(x, -1, z), AgapeSpaceMod.METAL_FRAME);
        // Must come after the floor, since the portal position is one of the floor blocks and this
        // replaces it.
        place(level, starship_dimension_portal_pos, PortalBeamBlock.THIS_BLOCK);
        place(level, control_pos, StarshipControl.THIS_BLOCK);
        // conduit from the control to the engines, with the power source on it
        place(level, control_pos.m_142082_(0, 0, 1), AgapeSpaceMod.STARSHIP_CONDUIT);
        place(level, control_pos.m_142082_(0, 0, 2), AgapeSpaceMod.STARSHIP_CONDUIT);
        place(level, control_pos.m_142082_(1, 0, 1), Storage.STARSHIP_POWERSOURCE);
        place(level, control_pos.m_142082_(-1, 0, 2), AgapeSpaceMod.STARSHIP_ENGINE);
        place(level, control_pos.m_142082_(1, 0, 2), AgapeSpaceMod.STARSHIP_ENGINE);
    }

    static void place(ServerLevel level, BlockPos pos, RegistrySupplier<Block> block) {
        // Places the block's default state.
        level.m_46597_(pos, block.get().m_49966_());
    }

    /**
     * Kept as a file in the world folder, so the starship stays enabled after a restart.
     */
    static File enabledFile(MinecraftServer server) {
        // Only the file's existence counts; its contents are never read.
        return new File(server.m_129843_(LevelResource.f_78182_).toFile(), "agape/starship_enabled");
    }

    public static boolean CheckStarshipEnabled(MinecraftServer server) {
        return enabledFile(server).exists();
    }

    /**
     * Fails when the server has no starship level or the flag cannot be written.
     */
    public static boolean EnableStarship(MinecraftServer server) {
        // Nothing is written when the starship level is missing.
        if (server.m_129880_(STARSHIP_DIM_ID) == null) return false;
        File file = enabledFile(server);
        // The mkdirs result is ignored; a failure surfaces as an IOException below.
        file.getParentFile().mkdirs();
        try {
            // The return is ignored, so enabling an already enabled starship still reports true.
            file.createNewFile();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The planet nearest the ship, with current_distance set on every planet; null when the level
     * has no ship control.
     */
    public static PlanetConfigs.PlanetDef GetClosestPlanet(Level level) {
        if (!(level.m_7702_(control_pos) instanceof StarshipControl.ThisBlockEntity ship)) return null;
        PlanetConfigs.PlanetDef closest = null;
        for (PlanetConfigs.PlanetDef p : PlanetConfigs.planet_id_map.values()) {
            if (p.dim_id == STARSHIP_DIM_ID) continue;
            Vec3 l = p.location();
            // Example: a planet at x 100, z 0 with the ship at LOCATION_X -97 and LOCATION_Z 4
            // gives hypot(3, 4) = 5.
            p.current_distance = Math.hypot(l.f_82479_ + ship.LOCATION_X, l.f_82481_ + ship.LOCATION_Z);
            // On a tie, the first planet in the map's iteration order stays.
            if (closest == null || p.current_distance < closest.current_distance) closest = p;
        }
        return closest;
    }

    /**
     * Draws each planet on the sky in its direction from the ship, turned with the ship's heading,
     * growing as the ship closes in.
     */
    public static void render(RenderAccessor rac, PoseStack matrices) {
        // Reads the client's current level. A level without the control block entity draws
        // nothing.
        if (!(Minecraft.m_91087_().f_91073_.m_7702_(control_pos) instanceof StarshipControl.ThisBlockEntity ship)) return;
        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        for (PlanetConfigs.PlanetDef p : PlanetConfigs.planet_id_map.values()) {
            // Planets without a texture are not drawn.
            if (p.dim_id == STARSHIP_DIM_ID || p.texture_name == null) continue;
            Vec3 l = p.location();
            double dx = l.f_82479_ + ship.LOCATION_X;
            double dz = l.f_82481_ + ship.LOCATION_Z;
            // s is the half-width. It is sprite_size × 50 / distance, with the distance floored at
            // 1 and the result capped at 30. For sprite_size 3: at distance 10, s is 15; at
            // distance 2 it would be 75 and is capped to 30.
            float s = (float) Math.min(30.0, p.sprite_size * 50.0 / Math.max(1.0, Math.hypot(dx, dz)));
            // The push here and the pop below keep each planet's rotation from reaching the next
            // one.
            matrices.m_85836_();
            // Turns about the Y axis by the planet's bearing in degrees, minus the ship's heading.
            matrices.m_85845_(Vector3f.f_122225_.m_122240_((float) (Math.toDegrees(Math.atan2(dx, dz)) - ship.HEADING)));
            Matrix4f m = matrices.m_85850_().m_85861_();
            RenderSystem.m_157456_(0, p.texture_name);
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            // One quad at depth 100. v runs from 1 at the lower edge to 0 at the upper edge.
            bufferBuilder.m_85982_(m, -s, -s, 100.0f).m_7421_(0.0f, 1.0f).m_5752_();
            bufferBuilder.m_85982_(m, s, -s, 100.0f).m_7421_(1.0f, 1.0f).m_5752_();
            bufferBuilder.m_85982_(m, s, s, 100.0f).m_7421_(1.0f, 0.0f).m_5752_();
            bufferBuilder.m_85982_(m, -s, s, 100.0f).m_7421_(0.0f, 0.0f).m_5752_();
            bufferBuilder.m_85721_();
            // Each planet is drawn in its own batch, since each binds its own texture.
            BufferUploader.m_85761_(bufferBuilder);
            matrices.m_85849_();
        }
    }
}
