// Stand-in for Forge's FMLEnvironment: the side this process runs (client and server share one process here).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	/**
	 * Always CLIENT here; Forge sets it from the launched side, SERVER on a dedicated server.
	 */
	public static Dist dist = Dist.CLIENT;
}
