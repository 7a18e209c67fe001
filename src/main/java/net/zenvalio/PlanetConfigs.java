/*
 * Reads a per-world planet definition file into static collections, and writes a default file
 * first when none exists. Load clears every static set and map and adds the built-in immune entity
 * ids. It then parses the file line by line: an "id=" line starts a new PlanetDef, and the
 * key=value lines after it fill that definition in. planet_id_list keeps the file order,
 * planet_id_map gives lookup by dimension key, and the gravity and fog sets record which
 * dimensions named those keys. Until Load runs, all of these collections are empty.
 */
package net.zenvalio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PlanetConfigs {

	/**
	 * Dimension keys in the order their "id=" lines appear. A repeated id is added here twice, but
	 * in planet_id_map the later definition replaces the earlier one.
	 */
	public static LinkedList<ResourceKey<Level>> planet_id_list = new LinkedList<ResourceKey<Level>>();
	
	/**
	 * Load only ever adds its built-in default here, because the file's "space-mob=" lines go into
	 * environmental_immune_mobs instead.
	 */
	public static HashSet<String> gravity_immune_mobs = new HashSet<String>();
	public static HashSet<String> environmental_immune_mobs = new HashSet<String>();
	
	/**
	 * One instance is created per "id=" line. Any key the file leaves out keeps the default shown,
	 * for example gravity 1.0, temperature 0 and not disabled.
	 */
	public static class PlanetDef {
		
		public int scale = 0;
		public ResourceLocation texture_name;
		public ResourceKey<Level> dim_id;
		public String dim_id_path;
		public ResourceLocation dim_type;
		public String translatable = "";
		public String dim_name = "";
		public boolean suffocate = false;
		public int temperature = 0;
		public int pressure = 0;
		public double gravity = 1.0;
		
		/**
		 * These four fields come from the four ";"-separated parts of a "location=" value, in
		 * order. For example "Sol;1.4;120.0;0.58" gives system Sol, sprite size 1.4, radius 120
		 * and angle 0.58.
		 */
		public String system_name;
		public double sprite_size;
		public double system_r;
		public double system_t;
		public boolean disabled = false;		
		public double current_distance;
		
		/**
		 * Stays empty unless the definition has a "subsurface=" line.
		 */
		public String subsurface_dim = "";
		
		/**
		 * Treats system_t as an angle in radians and system_r as a radius, truncates each
		 * coordinate toward zero and sets y to 0. With r=120 and t=0.58, cos gives 100.38 and sin
		 * gives 65.76, so the result is (100, 0, 65); with t=0 and r=90 it is (90, 0, 0).
		 */
		public Vec3 location() {
			int x = (int) (Math.cos(system_t) * system_r);
			int z = (int) (Math.sin(system_t) * system_r);
			return new Vec3(x,0,z);
		}
		
	};
	
	/**
	 * Filled together with planet_id_list; each entry is the same PlanetDef object that later
	 * config lines go on to modify.
	 */
	public static HashMap<ResourceKey<Level>,PlanetDef> planet_id_map = new HashMap<ResourceKey<Level>,PlanetDef>();
	
	/**
	 * Wraps a "namespace:path" string as a level dimension key. As with any ResourceLocation, an
	 * id with no namespace falls under "minecraft".
	 */
	public static ResourceKey<Level> DimKey(String id) {
		return ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(id));
	}

	/**
	 * Matches the id of the first entry in the default file that Save writes.
	 */
	public static ResourceKey<Level> the_starship_dim = DimKey("agape:starship_1");
	
	
	/**
	 * Writes the full default config, replacing any existing file. Load creates the directory
	 * before calling this. A write failure is only printed, so the read that follows in Load then
	 * fails and reports its own error.
	 */
	private static void Save(String path) {
		File file = new File(path + "/agape/planets_v09.cfg");
		String out = "# >> Planet Definitions <<\n";
		out += "# ===========================================\n";
		// Despite this header's wording, "space-mob=" entries are parsed into
		// environmental_immune_mobs.
		out += "# --- Mobs immune to space damage ---\n";
		out += "space-mob=minecraft:enderman\n";
		out += "space-mob=minecraft:endermite\n";
		out += "space-mob=minecraft:iron_golem\n";
		out += "# -----------------------------------\n\n";
		out += "\n";
		out += "id=agape:starship_1\n";
		out += "texture=null\n";
		out += "text=item.zenvalio.starship\n";
		// The format is system;sprite size;radius;angle, and PlanetDef.location reads the last two
		// values.
		out += "location=Sol;2.0;90.0;1.57\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=0.1\n";
		out += "temperature=2\n";
		out += "pressure=2\n";
		out += "\n";
		out += "id=minecraft:overworld\n";
		out += "texture=earth\n";
		out += "text=item.zenvalio.planet_earth\n";
		out += "location=Sol;2.0;90.0;0.0\n";
		out += "dimtype=earth_type\n";
		out += "dimname=minecraft:overworld\n";
		// This entry has no gravity line, so its gravity stays 1.0 and its key is never added to
		// dims_with_gravity.
		out += "oxygen=1\n";		
		out += "temperature=2\n";
		out += "pressure=2\n";
		out += "\n";
		out += "id=agape:sun\n";
		out += "disable=true\n";
		out += "texture=sun_big16\n";
		out += "text=item.zenvalio.planet_sun\n";
		out += "location=Sol;10.0;0.0;0.0\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=2.0\n";
		out += "temperature=4\n";
		out += "pressure=4\n";
		out += "\n";
		out += "id=agape:moon_surface\n";
		out += "texture=moon\n";
		out += "text=item.zenvalio.planet_moon\n";
		out += "location=Sol;1.0;95.0;0.0\n";
		out += "dimtype=m_type\n";
		out += "dimname=agape:moon_surface\n";
		out += "oxygen=0\n";
		out += "gravity=0.2\n";
		out += "temperature=2\n";
		out += "pressure=0\n";
		out += "\n";
		out += "id=agape:red_planet\n";
		out += "texture=mars\n";
		out += "text=item.zenvalio.planet_mars\n";
		out += "location=Sol;1.4;120.0;0.58\n";
		out += "dimtype=red_type\n";
		out += "dimname=agape:red_planet\n";
		out += "oxygen=0\n";
		out += "gravity=0.4\n";
		out += "temperature=1\n";
		out += "pressure=1\n";
		out += "\n";
		out += "id=agape:ganymede\n";
		out += "texture=ganymede\n";
		out += "text=item.zenvalio.planet_ganymede\n";
		out += "location=Sol;1.0;187.0;-0.51\n";
		out += "dimtype=ganymede_type\n";
		out += "dimname=agape:ganymede\n";
		out += "oxygen=0\n";
		out += "gravity=0.4\n";
		out += "temperature=1\n";
		out += "pressure=0\n";
		out += "\n";
		out += "id=agape:mercury\n";
		out += "texture=mercury\n";
		out += "text=item.zenvalio.planet_mercury\n";
		out += "location=Sol;1.0;30.0;0.22\n";
		out += "dimtype=mercury_type\n";
		out += "dimname=agape:mercury\n";
		out += "oxygen=0\n";
		out += "gravity=0.2\n";
		out += "temperature=3\n";
		out += "pressure=0\n";
		out += "\n";
		out += "id=agape:jupiter\n";
		out += "disable=true\n";
		out += "texture=jupiter\n";
		out += "text=item.zenvalio.planet_jupiter\n";
		out += "location=Sol;4.0;180.0;-0.52\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=2.0\n";
		out += "temperature=0\n";
		out += "pressure=4\n";
		out += "\n";
		out += "id=agape:venus_surface\n";
		out += "disable=true\n";
		out += "texture=venus\n";
		out += "text=item.zenvalio.planet_venus\n";
		out += "location=Sol;2.0;60.0;-1.25\n";
		out += "dimtype=null\n";
		out += "dimname=agape:venus_surface\n";
		out += "oxygen=0\n";
		out += "gravity=1.0\n";
		out += "temperature=4\n";
		out += "pressure=4\n";
		// The parser ignores the fog value; any "fog=" line puts the dimension into dims_with_fog.
		out += "fog=heavy\n";
		out += "\n";
		out += "id=agape:venus_clouds\n";
		out += "disable=false\n";
		out += "texture=venus\n";
		out += "text=item.zenvalio.planet_venus\n";
		out += "location=Sol;2.0;888860.0;-1.25\n";
		out += "dimtype=null\n";
		out += "dimname=agape:venus_clouds\n";
		out += "oxygen=0\n";
		out += "gravity=1.0\n";
		out += "temperature=2\n";
		out += "pressure=2\n";
		out += "\n";
		out += "id=agape:europa_surface\n";
		out += "texture=europa\n";
		out += "text=item.zenvalio.planet_europa\n";
		out += "location=Sol;1.0;185.0;-0.523\n";
		out += "dimtype=agape:frozen_type\n";
		out += "dimname=agape:europa_surface\n";
		out += "oxygen=0\n";
		out += "gravity=0.15\n";
		out += "temperature=1\n";
		out += "pressure=0\n";
		// The parser copies this dimension id into subsurface_dim as a plain string.
		out += "subsurface=agape:europa_ocean\n";
		out += "\n";
		out += "id=agape:io\n";
		out += "disable=false\n";
		out += "texture=io\n";
		out += "text=item.zenvalio.planet_io\n";
		out += "location=Sol;1.0;175.0;-0.53\n";
		out += "dimtype=agape:io_type\n";
		out += "dimname=agape:io\n";
		out += "oxygen=0\n";
		out += "gravity=0.15\n";
		out += "temperature=1\n";
		out += "pressure=0\n";
		out += "\n";
		out += "id=agape:saturn\n";
		out += "disable=true\n";
		out += "texture=saturn\n";
		out += "text=item.zenvalio.planet_saturn\n";
		out += "location=Sol;4.0;220.0;1.75\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=2.0\n";
		out += "temperature=0\n";
		out += "pressure=4\n";
		out += "\n";
		out += "id=agape:uranus\n";
		out += "disable=true\n";
		out += "texture=uranus\n";
		out += "text=item.zenvalio.planet_uranus\n";
		out += "location=Sol;3.0;280.0;1.95\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=1.5\n";
		out += "temperature=0\n";
		out += "pressure=3\n";
		out += "\n";
		out += "id=agape:neptune\n";
		out += "disable=true\n";
		out += "texture=neptune\n";
		out += "text=item.zenvalio.planet_neptune\n";
		out += "location=Sol;3.0;340.0;-1.0\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=1.5\n";
		out += "temperature=0\n";
		out += "pressure=3\n";
		out += "\n";
		out += "id=agape:pluto\n";
		out += "disable=true\n";
		out += "texture=pluto\n";
		out += "text=item.zenvalio.planet_pluto\n";
		out += "location=Sol;0.75;360.0;0.15\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=0.1\n";
		out += "temperature=0\n";
		out += "pressure=0\n";
		out += "\n";
		out += "id=agape:charon\n";
		out += "disable=true\n";
		out += "texture=charon\n";
		out += "text=item.zenvalio.planet_charon\n";
		out += "location=Sol;1.4;360.0;0.16\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=0.05\n";
		out += "temperature=0\n";
		out += "pressure=0\n";
		out += "\n";
		out += "id=agape:titan\n";
		out += "texture=titan\n";
		out += "text=item.zenvalio.planet_titan\n";
		out += "location=Sol;1.4;215.0;1.79\n";
		out += "dimtype=titan_type\n";
		out += "dimname=agape:titan\n";
		out += "oxygen=0\n";
		out += "gravity=0.2\n";
		out += "temperature=0\n";
		out += "pressure=2\n";
		out += "fog=heavy\n";
		out += "\n";
		out += "id=agape:notamoon\n";
		out += "disable=true\n";
		out += "texture=notamoon\n";
		out += "text=item.zenvalio.planet_notamoon\n";
		out += "location=Sol;-1.4;512.0;-2.23\n";
		out += "dimtype=null\n";
		out += "dimname=null\n";
		out += "oxygen=0\n";
		out += "gravity=1.0\n";
		out += "temperature=2\n";
		// No blank line is needed after the last entry, because blank lines carry no "=" and the
		// parser ignores them.
		out += "pressure=2\n";
		try {
			Files.write(Paths.get(file.getPath()), out.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	
	
	/**
	 * Holds the keys of definitions that have an explicit "gravity=" line, not every dimension
	 * whose gravity differs from 1.0.
	 */
	public static HashSet<ResourceKey<Level>> dims_with_gravity = new HashSet<ResourceKey<Level>>();
	public static HashSet<ResourceKey<Level>> dims_with_fog = new HashSet<ResourceKey<Level>>();	
	
	/**
	 * Empties the static sets and maps, so each world starts from its own file. The built-in
	 * immune mobs go in before the file is read, so the config can add mobs but never remove one.
	 */
	public static void Load(String path) {
		// Uses the same path and file name that Save writes to.
		File file = new File(path + "/agape/planets_v09.cfg");
		// Clearing first keeps entries from a file loaded earlier from surviving into this load.
		planet_id_list.clear(); planet_id_map.clear(); dims_with_gravity.clear(); dims_with_fog.clear();
		gravity_immune_mobs.clear(); environmental_immune_mobs.clear();
		
		// default gravity immune
		gravity_immune_mobs.add("zenvalio:pirate_shuttle");
		
		// default environmentally immune
		environmental_immune_mobs.add("zenvalio:rocket_ship");
		environmental_immune_mobs.add("zenvalio:rocket_ship_v2");
		environmental_immune_mobs.add("zenvalio:rocket_ship_v3");
		environmental_immune_mobs.add("zenvalio:rocket_ship_cargo");
		environmental_immune_mobs.add("zenvalio:hoverbike");
		environmental_immune_mobs.add("zenvalio:mmu");
		environmental_immune_mobs.add("zenvalio:shuttle_a");
		environmental_immune_mobs.add("zenvalio:space_pirate");
		environmental_immune_mobs.add("zenvalio:space_pirate_commander");
		environmental_immune_mobs.add("zenvalio:pirate_shuttle");
		environmental_immune_mobs.add("zenvalio:space_cat");
		environmental_immune_mobs.add("zenvalio:space_mite");
		environmental_immune_mobs.add("zenvalio:titan_slime");
		environmental_immune_mobs.add("zenvalio:sentry");
		environmental_immune_mobs.add("zenvalio:sentry_owned");
		environmental_immune_mobs.add("zenvalio:venus_worm");
		environmental_immune_mobs.add("zenvalio:venus_fly");
		environmental_immune_mobs.add("zenvalio:venus_larva");
		environmental_immune_mobs.add("zenvalio:cyber_spider");
		environmental_immune_mobs.add("zenvalio:cyber_vex");
		environmental_immune_mobs.add("zenvalio:balloon_fish");
		environmental_immune_mobs.add("zenvalio:cloud_shuttle");
		
		try {
			// Creates the agape directory before Save, because Files.write does not create missing
			// parent directories.
			file.getParentFile().mkdirs();
			if (!file.exists()) {
				Save(path);
			}

			List<String> lines = Files.readAllLines(Paths.get(file.getPath()));
			
			// Keys that appear before the first "id=" line fill this initial PlanetDef, which is
			// never stored in the map or list.
			ResourceKey<Level> cur_id = null;
			
			PlanetDef p = new PlanetDef();
			String[] vals;
			
			for (int i = 0; i < lines.size(); ++i) {
				String l = lines.get(i);
				
				// Comment lines are skipped here, and blank lines fall through every branch
				// because they contain no "=".
				if (!l.startsWith("#")) {
					
					if (l.startsWith("space-mob=")) {
						// Only the text between the first and second "=" is kept. A line with
						// nothing after "=" has no line[1], and the resulting
						// ArrayIndexOutOfBoundsException is not caught by this method.
						String[] line = l.split("=");
						environmental_immune_mobs.add(line[1]);
					}
					else 
					if (l.startsWith("id=")) {
						// Later key lines write into p until the next "id=" line replaces it.
						// cur_id is also what the gravity and fog cases record.
						String v[] = l.split("=");
						cur_id = DimKey(v[1]);
						p = new PlanetDef();
						p.dim_id = cur_id;
						p.dim_id_path = v[1];
						planet_id_map.put(cur_id, p);
						planet_id_list.add(cur_id);
					}
					else
					if (l.contains("=")) {
						String[] line = l.split("=");
						
						// Unknown keys match no case and are ignored. A bad number in a numeric
						// case throws NumberFormatException, which leaves this method because only
						// IOException is caught.
						switch (line[0]) {										
							// For example, "texture=mars" becomes
							// zenvalio:textures/environment/mars.png, and "texture=null" becomes
							// .../null.png.
							case "texture": p.texture_name = new ResourceLocation("zenvalio","textures/environment/" + line[1] + ".png"); break;										
							case "text": p.translatable = line[1]; break;
							case "location": vals = line[1].split(";");
								p.system_name = vals[0];
								p.sprite_size = Double.parseDouble(vals[1]);
								p.system_r = Double.parseDouble(vals[2]);
								p.system_t = Double.parseDouble(vals[3]);
								break;
							case "dimtype": p.dim_type = new ResourceLocation(line[1]); break;
							case "dimname": p.dim_name = line[1]; break;
							// Any oxygen value below 1.0 marks the planet as suffocating, so
							// "oxygen=0" sets suffocate true and "oxygen=1" leaves it false.
							case "oxygen": p.suffocate = Double.parseDouble(line[1]) < 1.0D; break;
							case "gravity": p.gravity = Double.parseDouble(line[1]); dims_with_gravity.add(cur_id); break;
							case "temperature": p.temperature = Integer.parseInt(line[1]); break;
							case "pressure": p.pressure = Integer.parseInt(line[1]); break;										
							case "fog": dims_with_fog.add(cur_id); break;
							// Only the exact text "true" disables a planet; "false" or any other
							// value leaves the flag unchanged.
							case "disable": if (line[1].equals("true")) { p.disabled = true; } break;
							case "subsurface": p.subsurface_dim = line[1]; break;
						}
					}
				}
			}			
			
			System.out.println("Planet configs loaded.");
			
		} catch (IOException e) {
			// On a read failure the collections keep only what was added before the error, which
			// is at least the built-in immune mobs.
			System.out.println("Problem loading Planets config: " + e.getMessage());
		}
	}

	
}
