/*
 * Maps each dimension key to replacement moon, sun and cloud texture ids, read from
 * agape/swapper_05.cfg under the world folder. Load calls init to start three empty maps, writes a
 * default file through Save if none exists, and then puts each option=dimension=texture line into
 * the map its option names. The maps are null until init runs, and each Load replaces them
 * wholesale, dropping earlier entries. The vanilla_* ids name the game's own environment textures.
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

public class TextureSwapperConfig
{
	
	/**
	 * Null until init runs; a dimension absent from a map has no entry, so get returns null for
	 * it.
	 */
	public static HashMap<ResourceKey<Level>,ResourceLocation> moon_by_dim;
	public static HashMap<ResourceKey<Level>,ResourceLocation> sun_by_dim;
	public static HashMap<ResourceKey<Level>,ResourceLocation> clouds_by_dim;
	
	public static ResourceLocation vanilla_moon = new ResourceLocation("minecraft","textures/environment/moon_phases.png");
	public static ResourceLocation vanilla_sun = new ResourceLocation("minecraft","textures/environment/sun.png");
	public static ResourceLocation vanilla_clouds = new ResourceLocation("minecraft","textures/environment/clouds.png");
	
	
	
	/**
	 * Assigns new empty maps rather than clearing the old ones, so a reference held from before
	 * keeps its old contents.
	 */
	public static void init()
	{
		moon_by_dim = new HashMap<ResourceKey<Level>,ResourceLocation>();
		sun_by_dim = new HashMap<ResourceKey<Level>,ResourceLocation>();
		clouds_by_dim = new HashMap<ResourceKey<Level>,ResourceLocation>();
	}

	
	/**
	 * Each line has three '='-separated fields, and the texture ids use ':' but never '=', so
	 * Load's split yields exactly three fields. Not every dimension gets all three options; for
	 * example, venus_surface has no SUN line, so it gets no sun entry.
	 */
	private static void Save(String worldfolder)
		{ 
			File f = new File(worldfolder + "/agape/swapper_05.cfg");
			String out = "# >> Generated file, do not alter comments <<";
			out += "\n# ===========================================";
			
			out += "\n# List of textures to swap depending on dimension type";
			out += "\n# ==================================================================================================";
			out += "\n# Options:  CLOUDS,SUN,MOON ";
			out += "\n# ==================================================================================================";
			out += "\n# [Option]=[customDimension]=[namespaced texture path]";
			out += "\n# ==================================================================================================";
			out += "\nCLOUDS=agape:red_planet=zenvalio:textures/environment/no_clouds.png";
			out += "\nSUN=agape:red_planet=zenvalio:textures/environment/sun_small.png";
			out += "\nMOON=agape:red_planet=zenvalio:textures/environment/no_moon.png";
			out += "\nCLOUDS=agape:titan=zenvalio:textures/environment/no_clouds.png";
			out += "\nSUN=agape:titan=zenvalio:textures/environment/no_moon.png";
			out += "\nMOON=agape:titan=zenvalio:textures/environment/no_moon.png";
					out += "\nMOON=agape:europa_ocean=zenvalio:textures/environment/no_moon.png";
					out += "\nSUN=agape:europa_ocean=zenvalio:textures/environment/no_moon.png";
					out += "\nCLOUDS=agape:europa_ocean=zenvalio:textures/environment/no_clouds.png";
						out += "\nCLOUDS=agape:venus_surface=zenvalio:textures/environment/venus_clouds.png";
						out += "\nMOON=agape:venus_surface=zenvalio:textures/environment/no_moon.png";
					out += "\nMOON=agape:moon_surface=zenvalio:textures/environment/earth_phases.png";
					out += "\nCLOUDS=agape:moon_surface=zenvalio:textures/environment/no_clouds.png";
					out += "\nMOON=agape:mercury=zenvalio:textures/environment/no_moon.png";
					out += "\nCLOUDS=agape:mercury=zenvalio:textures/environment/no_clouds.png";
					out += "\nSUN=agape:mercury=zenvalio:textures/environment/sun_big.png";
					out += "\nMOON=agape:europa_surface=zenvalio:textures/environment/jupiter_phases.png";
					out += "\nCLOUDS=agape:europa_surface=zenvalio:textures/environment/no_clouds.png";
					out += "\nSUN=agape:europa_surface=zenvalio:textures/environment/sun_small.png";
					out += "\nMOON=agape:ganymede=zenvalio:textures/environment/jupiter_phases.png";
					out += "\nCLOUDS=agape:ganymede=zenvalio:textures/environment/no_clouds.png";
					out += "\nSUN=agape:ganymede=zenvalio:textures/environment/sun_small.png";
					out += "\nMOON=agape:io=zenvalio:textures/environment/jupiter_phases.png";
					out += "\nCLOUDS=agape:io=zenvalio:textures/environment/no_clouds.png";
					out += "\nSUN=agape:io=zenvalio:textures/environment/sun_small.png";
					out += "\n";
					
			
					try 
					{ 
						// Creates or truncates the file. If this fails, the error is printed,
						// Load's read then fails into its outer handler, and the maps stay empty.
						Files.write( Paths.get(f.getPath()), out.getBytes() ); 
					}
					catch (IOException e) 
					{  
						e.printStackTrace();
					}	
		}
	 
	
	public static void Load(String worldfolder)
	{
		init();
		
		File file = new File(worldfolder + "/agape/swapper_05.cfg");
		
		try 
		{
			// Creates agape/ so that Save can write into it.
			file.getParentFile().mkdirs();
			
			if(file.exists()==false)
			{ 
				Save(worldfolder);
			}
			
			List<String> lines = Files.readAllLines( java.nio.file.Paths.get(file.getPath()) );
			
			
			for(int i = 0; i < lines.size(); i++)
			{
				try {
				String l = lines.get(i); 
				
				if(l.startsWith("#") == true) continue;
				// A blank line would otherwise split into one field, fail at fields[1] and print a
				// stack trace.
				if(l.trim().length() <= 0) continue;
				
				// "SUN=agape:titan=zenvalio:textures/environment/no_moon.png" splits into SUN,
				// agape:titan and the texture id. A line with fewer than three fields throws
				// ArrayIndexOutOfBoundsException, which the handler below catches.
				String[] fields = l.split("=");
				
				// [Option]=[customDimension]=[namespaced texture path]
				
				ResourceKey<Level> dim = PlanetConfigs.DimKey(fields[1]);
				// Both the dimension and the texture are parsed before the option is checked, so a
				// line with an unknown option can still throw here; a texture that is no valid name
				// throws too. A line that throws is printed and skipped, so no null texture is bound.
				ResourceLocation dimTex = new ResourceLocation(fields[2]);
				
				// The option is matched case-insensitively after trimming, and a line with an
				// unknown option stores nothing. A later line with the same option and dimension
				// replaces the earlier texture.
				if(fields[0].toLowerCase().trim().equals("moon") == true) moon_by_dim.put(dim, dimTex);
				if(fields[0].toLowerCase().trim().equals("sun") == true) sun_by_dim.put(dim, dimTex);
				if(fields[0].toLowerCase().trim().equals("clouds") == true) clouds_by_dim.put(dim, dimTex);
				} catch (Exception e) { e.printStackTrace(); }
				
			}
			 
		} 
		catch (Exception e) {  e.printStackTrace(); }
			
	}
	
}
