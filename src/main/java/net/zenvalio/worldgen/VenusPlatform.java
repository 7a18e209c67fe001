package net.zenvalio.worldgen;

import net.zenvalio.AgapeSpaceMod;
import net.zenvalio.PortalBeamBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * The floating platform a beamer deploys in the Venus clouds: a 7x7 floor centred on pos, which
 * players beamed down to the column above pos land on, with a portal beam block set into it two
 * blocks east to beam back up.
 */
public class VenusPlatform {
    public static void construct(Level level, BlockPos pos) {
        // Offsets from -3 to 3 on x and z give the 7x7 floor.
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                level.m_46597_(pos.m_142082_(x, 0, z), AgapeSpaceMod.FLOATER.get().m_49966_());
        // Must come after the floor, since it overwrites the floater at +2 x; in the other order
        // the floor would cover the portal block.
        level.m_46597_(pos.m_142082_(2, 0, 0), PortalBeamBlock.THIS_BLOCK.get().m_49966_());
    }
}
