/*
 * Keeps a table of six skybox face textures for each dimension, filled from a key=value text file
 * under path/agape. Load clears the table and creates the folder. When no file exists it first
 * writes a default one, then walks the lines. Each DIMENSION line opens a fresh ConfigItem stored
 * under that dimension's key, and the face lines after it fill slots of that item. The table is
 * public static shared state, so other code reads the result of the latest Load.
 */
package net.zenvalio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class SimpleSkyboxConfig {

	/**
	 * Six face textures indexed as Load fills them: 0 down, 1 north, 2 up, 3 south, 4 east, 5
	 * west, the same order as Skybox's rotation tables; a slot left null has no texture.
	 */
	public static class ConfigItem {
		public ResourceLocation[] sides = new ResourceLocation[6];
	}
	
	/**
	 * Keyed by the dimension key built from each DIMENSION line; a dimension listed twice keeps
	 * only its later block, because put replaces the earlier item.
	 */
	public static HashMap<ResourceKey<Level>,ConfigItem> skybox_by_dim = new HashMap<ResourceKey<Level>,ConfigItem>();
	
	
	/**
	 * Writes a fixed default text, replacing any content; Load skips lines starting with #, so
	 * only the venus_clouds and starship_1 blocks take effect. A write failure is printed, not
	 * thrown.
	 */
	private static void Save(String path) {
		File file = new File(path + "/agape/skybox_z4.cfg");
		String out = "";
		
		out += "# >> Generated file, do not alter format <<\n";
		out += "# ===========================================\n";
		out += "# List of skyboxes by dimension (coordinate scale)\n";
		out += "# ==================================================================================================\n";
		out += "\n";
		
		out += "#DIMENSION=agape:moon_surface\n";
		out += "#all=zenvalio:textures/environment/stars.png\n";
		out += "#up=zenvalio:textures/environment/stars_with_sun.png\n";
		out += "#north=zenvalio:textures/environment/stars_with_earth.png\n";
		out += "\n";
		
		// all must come first in a block because it overwrites all six slots; here up, north,
		// east, south and west then replace five of them, leaving only down (slot 0) as venus3.
		out += "DIMENSION=agape:venus_clouds\n";
		out += "all=zenvalio:textures/environment/venus3.png\n";
		out += "up=zenvalio:textures/environment/venus2.png\n";
		out += "north=zenvalio:textures/environment/venus0.png\n";
		out += "east=zenvalio:textures/environment/venus4.png\n";
		out += "south=zenvalio:textures/environment/venus1.png\n";
		out += "west=zenvalio:textures/environment/venus5.png\n";
		out += "\n";
		
		out += "#DIMENSION=agape:europa_surface\n";
		out += "#all=zenvalio:textures/environment/stars.png\n";
		out += "#north=zenvalio:textures/environment/stars_with_jupiter.png\n";
		out += "\n";
		
		out += "#DIMENSION=agape:ganymede\n";
		out += "#all=zenvalio:textures/environment/stars.png\n";
		out += "#north=zenvalio:textures/environment/stars_with_jupiter.png\n";
		out += "\n";
		
		out += "#DIMENSION=agape:io\n";
		out += "#all=zenvalio:textures/environment/stars.png\n";
		out += "#north=zenvalio:textures/environment/stars_with_jupiter.png\n";
		out += "\n";
		
		out += "#DIMENSION=agape:mercury\n";
		out += "#all=zenvalio:textures/environment/stars.png\n";
		out += "#north=zenvalio:textures/environment/stars_with_sun_big.png\n";
		out += "\n";
		
		out += "DIMENSION=agape:starship_1\n";
		out += "all=zenvalio:textures/environment/stars.png\n";
		
		try {
			Files.write(Paths.get(file.getPath()), out.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Reads the config, writing the defaults first when the file is absent; a line that throws,
	 * such as a face line before the first DIMENSION line, is printed and skipped, and the lines
	 * after it are still read; skybox_by_dim starts empty on each load.
	 */
	public static void Load(String path) {
		File file = new File(path + "/agape/skybox_z4.cfg");
		skybox_by_dim.clear();
		try {
			// The agape folder has to exist before Save can write into it.
			file.getParentFile().mkdirs();
			
			if(! file.exists()) {
				Save(path);
			}
			
			List<String> lines = Files.readAllLines(Paths.get(file.getPath()));
			ResourceKey<Level> currDim = null;
			ConfigItem currCI = null;
			for(int i = 0; i < lines.size(); i++) {
				try {
				String l = lines.get(i);
				if(l.startsWith("#") || l.trim().length() <= 0)
					continue;
				
				// A value containing a further = is cut at it, since only fields[1] is read; a
				// line without = throws and is skipped.
				String[] fields = l.split("=");
				// Keys are matched by substring, not equality, in the order DIMENSION, all, north,
				// south, up, down, east, west, so the first key found wins: a key such as northup
				// sets only north.
				if(fields[0].contains("DIMENSION")) {
					currCI = new ConfigItem();
					currDim = PlanetConfigs.DimKey(fields[1]);
					skybox_by_dim.put(currDim, currCI);
				}
				else if(!fields[0].contains("DIMENSION_TYPE")) {
					if(fields[0].contains("all")) {
						ResourceLocation t = ResourceLocation.m_135820_(fields[1]);
						for(int j = 0; j < 6;j++) {
							currCI.sides[j] = t;
						}
					}
					else if(fields[0].contains("north")) {
						currCI.sides[1] = ResourceLocation.m_135820_(fields[1]);
					}
					else if(fields[0].contains("south")) {
						currCI.sides[3] = ResourceLocation.m_135820_(fields[1]);
					}
					else if(fields[0].contains("up")) {
						currCI.sides[2] = ResourceLocation.m_135820_(fields[1]);
					}
					else if(fields[0].contains("down")) {
						currCI.sides[0] = ResourceLocation.m_135820_(fields[1]);
					}
					else if(fields[0].contains("east")) {
						currCI.sides[4] = ResourceLocation.m_135820_(fields[1]);
					}
					else if(fields[0].contains("west")) {
						currCI.sides[5] = ResourceLocation.m_135820_(fields[1]);
					}
				}
				} catch(Exception e) { e.printStackTrace(); }
			}
		} catch(Exception e) {}
	}

}
