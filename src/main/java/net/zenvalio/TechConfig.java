/*
 * Holds tunable integer settings for power, oxygen, fuel and room sealing as public static fields,
 * plus static lists of villager trade records and a map of blueprint formulas. Load reads
 * key=value lines from agape/tech.cfg under the given world folder into those fields. When that
 * file is missing, Load first calls Save to write a default file and then reads it, so the file's
 * figures override the field initializers. init_crafts fills blueprints with fixed formulas keyed
 * by output id. All state is static and shared, so each Load or init_crafts call changes it for
 * every reader.
 */
package net.zenvalio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class TechConfig
{
	
	/**
	 * These initializers apply until Load finds the same key; Load overwrites a field only when
	 * its key appears with a parseable integer.
	 */
	public static int cosmic_gen_power_per_cycle = 5;
	public static int furnace_gen_power_per_cycle = 10;
	public static int solar_gen_power_per_cycle 	= 10;
	public static int oxygen_gen_per_cycle = 1;
	public static int lifesupport_oxygen_usage = 20;
	public static int lifesupport_power_usage = 80;
	
	public static int power_furnace_usage_per_cycle = 4; 
	public static int electrolyzer_usage_per_cycle = 12; 
	public static int catalyzer_usage_per_cycle = 8; 
	public static int synthesizer_usage_per_cycle = 64; 
	public static int cloning_usage_per_cycle = 64; 

	public static int starship_fuel_per_crystal = 1000;
	public static int rocketship_fuel_per_rocket = 30;
	public static int rocketship_fuel_per_liquid = 10;
	public static int hoverbike_fuel_per_liquid = 200;
	/**
	 * Integer division gives 25, the same figure Save writes for this key.
	 */
	public static int miningunit_fuel_per_liquid = 50 / 2;

	public static int sealed_room_max = 2048;
	public static int seal_rooms_in_all_dimensions = 0;
	public static int lifesupport_boxradius = 40;
	
	
	/**
	 * A trade record holding two inputs with counts and an output with a count. The constructor
	 * leaves hasBonus and hasBlueprint false until the Add methods set them.
	 */
	public static class VillagerRecipe
	{ 
		 public Item input_1;
		 public int count_1;
		 public Item input_2;
		 public int count_2;
		 public Item output;
		 public int count_out;
		 public Item bonus;
		 public int bonus_count =0;
		 public boolean hasBonus = false;
		 public Item bonusItem;
		 public int bonusCount = 0;
		 
		 public String blueprint = "";
		 public boolean hasBlueprint = false;
		 
		 public VillagerRecipe(Item in, int ic,  Item in2, int ic2, Item out, int oc)
		{
			this.input_1 = in;
			this.count_1 = ic;
			this.input_2 = in2;
			this.count_2 = ic2;
			this.output = out;
			this.count_out = oc;
		}
		 
		 /**
		  * Stores the string and sets hasBlueprint; a second call replaces the string.
		  */
		 public void AddBlueprintData(String data) 
		 {
			 this.blueprint = data;
			 this.hasBlueprint = true;
		 }		 
		 
		 /**
		  * Sets hasBonus together with bonusItem and bonusCount; a later call replaces both.
		  */
		 public void AddBonus(Item bonus, int count)
		 {
			 this.hasBonus = true;
			 this.bonusItem = bonus;
			 this.bonusCount = count;
		 }
		 
	}
	
	public static LinkedList<TechConfig.VillagerRecipe> rocketscientist_crafts = new LinkedList();
	public static LinkedList<TechConfig.VillagerRecipe> machinist_crafts = new LinkedList();
	public static LinkedList<TechConfig.VillagerRecipe> salvager_crafts = new LinkedList();
	public static LinkedList<TechConfig.VillagerRecipe> researcher_crafts = new LinkedList();
	
	/**
	 * Takes the "namespace:path" form, for example "zenvalio:copper_wire".
	 */
	public static ResourceLocation RL(String s) {return new ResourceLocation(s); }
	
	/**
	 * Builds seven fixed formulas and stores each one in blueprints under its output id, so a
	 * second call replaces entries with equal keys instead of duplicating them. Each RL call
	 * throws if an id is not a valid resource name, which would stop registration partway through.
	 */
	public static void init_crafts() 
	{
		TechConfig.BlueprintFormula mmuz = new TechConfig.BlueprintFormula("item.zenvalio.blueprint_mmu","zenvalio:mmu_box");
		mmuz.AddInput(RL("zenvalio:aluminum_plate"), 25);
		mmuz.AddInput(RL("zenvalio:netherite_gear"), 1);
		mmuz.AddInput(RL("zenvalio:component_redstone_magnet"), 10);
		mmuz.AddInput(RL("zenvalio:part_engine_liquid"), 1);
		// The map key is the output string, so two formulas with the same output would leave only
		// the later one.
		TechConfig.blueprints.put(mmuz.output, mmuz);
		
		TechConfig.BlueprintFormula hoverz = new TechConfig.BlueprintFormula("item.zenvalio.blueprint_hoverbike","zenvalio:hoverbike_box");
		hoverz.AddInput(RL("zenvalio:aluminum_plate"), 25);
		hoverz.AddInput(RL("zenvalio:component_redstone_magnet"), 2);
		hoverz.AddInput(RL("zenvalio:copper_wire"), 75);
		hoverz.AddInput(RL("zenvalio:part_engine_liquid"), 1);
		TechConfig.blueprints.put(hoverz.output, hoverz);
		
		TechConfig.BlueprintFormula subz = new TechConfig.BlueprintFormula("item.zenvalio.blueprint_submarine","zenvalio:submarine_box");
		subz.AddInput(RL("zenvalio:aluminum_plate"), 25);
		subz.AddInput(RL("zenvalio:shard_living"), 10);		
		subz.AddInput(RL("zenvalio:copper_wire"), 45);
		subz.AddInput(RL("zenvalio:part_engine_liquid"), 1);
		TechConfig.blueprints.put(subz.output, subz);
		
		TechConfig.BlueprintFormula venusz = new TechConfig.BlueprintFormula("item.zenvalio.blueprint_venus_platform","zenvalio:venus_platform");
		venusz.AddInput(RL("zenvalio:aluminum_plate"), 48);
		venusz.AddInput(RL("zenvalio:gold_wire"), 60);
		venusz.AddInput(RL("zenvalio:shard_power"), 8);
		TechConfig.blueprints.put(venusz.output, venusz);
		
		
		TechConfig.BlueprintFormula cloudz = new TechConfig.BlueprintFormula("item.zenvalio.blueprint_cloud_shuttle","zenvalio:cloud_shuttle_box");
		cloudz.AddInput(RL("zenvalio:aluminum_plate"), 64);
		cloudz.AddInput(RL("zenvalio:shard_cold"), 16);
		cloudz.AddInput(RL("zenvalio:shard_radiant"), 4);
		cloudz.AddInput(RL("zenvalio:part_engine_liquid"), 2);
		TechConfig.blueprints.put(cloudz.output, cloudz);
		
		
		TechConfig.BlueprintFormula cloudfuelz = new TechConfig.BlueprintFormula("item.zenvalio.blueprint_fuel_can","zenvalio:fuel_can");
		cloudfuelz.AddInput(RL("minecraft:water_bucket"), 1);
		cloudfuelz.AddInput(RL("minecraft:wheat"), 64);
		cloudfuelz.AddInput(RL("minecraft:rotten_flesh"), 16);
		cloudfuelz.AddInput(RL("minecraft:nether_wart"), 16);
		TechConfig.blueprints.put(cloudfuelz.output, cloudfuelz);
		
		TechConfig.BlueprintFormula starshipz = new TechConfig.BlueprintFormula("item.zenvalio.blueprint_starship_assembly","zenvalio:starship_assembly");
		starshipz.AddInput(RL("minecraft:iron_ingot"), 120);
		starshipz.AddInput(RL("zenvalio:shard_power"), 24);
		starshipz.AddInput(RL("zenvalio:gold_wire"), 80);
		starshipz.AddInput(RL("zenvalio:component_display"), 8);
		starshipz.AddInput(RL("minecraft:ender_eye"), 16);
		TechConfig.blueprints.put(starshipz.output, starshipz);
		
	}
	
	
	/**
	 * Keyed by the formula's output id string, for example "zenvalio:mmu_box"; HashMap gives no
	 * iteration order.
	 */
	public static HashMap<String, TechConfig.BlueprintFormula> blueprints = new HashMap<String, TechConfig.BlueprintFormula>();
	
	/**
	 * inputs and counts are parallel lists: entry i of counts is the amount for entry i of inputs.
	 * For example, index 1 of the mmu formula is netherite_gear with a count of 1.
	 */
	public static class BlueprintFormula
	{  
		 public String translationKey;
		 public String output;
		 
		 public LinkedList<ResourceLocation> inputs;
		 public LinkedList<Integer> counts;
		 
		 public BlueprintFormula(String translation, String out)
			{
				this.translationKey = translation;
				this.output = out;
				this.inputs = new LinkedList<ResourceLocation>();
				this.counts = new LinkedList<Integer>();
			}
		
		 /**
		  * Appends to both lists together, which keeps them the same length; a repeated id becomes
		  * a second entry rather than adding to the first.
		  */
		 public void AddInput(ResourceLocation in, int count)
		 {
			 this.inputs.add(in);
			 this.counts.add(count);
		 }
		 
	}	
	
	
	/**
	 * Writes the whole default text in one shot, and the parent folder must already exist, which
	 * Load ensures. Some figures here differ from the field initializers: furnace and solar are 20
	 * and power furnace is 8. Because Load reads this file right after writing it, these figures
	 * become the live values.
	 */
	private static void Save(String worldfolder)
	{
		
		File f = new File(worldfolder + "/agape/tech.cfg");
		String out = "# >> Tech configuration (all values are integers) <<";
		out += "\n# ==================================================";
		out += "\n";		
		out += "\ncosmic_gen_power_per_cycle=5";
		out += "\nfurnace_gen_power_per_cycle=" + "20";
		out += "\nsolar_gen_power_per_cycle=" + "20";
		out += "\n";
		out += "\noxygen_gen_per_cycle=1";
		out += "\nlifesupport_oxygen_usage=20";
		out += "\nlifesupport_power_usage=80";
		out += "\nsealed_room_max=2048";
		out += "\nseal_rooms_in_all_dimensions=0";
		out += "\nlifesupport_boxradius=40";
		out += "\n";
		out += "\npower_furnace_usage_per_cycle=8";
		out += "\nelectrolyzer_usage_per_cycle=12";
		out += "\ncatalyzer_usage_per_cycle=8";
		out += "\nsynthesizer_usage_per_cycle=64";
		out += "\ncloning_usage_per_cycle=64";
		out += "\n";
		out += "\n# Lower these numbers to make spacecraft consume more fuel ";
		out += "\nrocketship_fuel_per_rocket=30";
		out += "\nrocketship_fuel_per_liquid=10";
		out += "\nhoverbike_fuel_per_liquid=200";
		out += "\nminingunit_fuel_per_liquid=25";
		out += "\nstarship_fuel_per_crystal=1000";
		out += "\n";
		
		
		// Files.write creates or truncates the file and encodes with the platform default charset.
		// A failed write is only printed; Load's following read then fails and is reported in its
		// own handler.
		try { Files.write( Paths.get(f.getPath()), out.getBytes() ); }
		catch (IOException e) {  e.printStackTrace();}	
	}
	 
	 
	/**
	 * Fields are not reset first, so a key missing from the file keeps whatever value it had,
	 * including one set by an earlier Load.
	 */
	public static void Load(String worldfolder)
	{
		File file = new File(worldfolder + "/agape/tech.cfg");
		
		try 
		{
			// Creates agape/ before Save runs, since Files.write does not create parent folders.
			file.getParentFile().mkdirs();
			
			if(file.exists()==false)
			{
				Save(worldfolder);
			}
			
			// A missing or unreadable file goes to the IOException handler below, leaving every
			// field unchanged.
			List<String> lines = Files.readAllLines( java.nio.file.Paths.get(file.getPath()) );
			
			
			for(int i = 0; i < lines.size(); i++)
			{
				String line = lines.get(i); 
				
				// Only a '#' in the first column marks a comment; an indented '#' line is dropped
				// by the next check only if it has no '='.
				if(line.startsWith("#") == true) continue;
				if(line.contains("=")==false) continue;
				
				// Splits on every '=', so "key=5=9" uses 5 and ignores the rest. The key is not
				// trimmed, so " key=5" falls to default and is ignored.
				String[] args = line.split("=");
				String key = args[0];
				
				// A bad value (empty, with a trailing space, not a number) leaves this key as it was.
				try {
				switch (key) 
				{
					case "cosmic_gen_power_per_cycle": cosmic_gen_power_per_cycle = Integer.parseInt(args[1]); break;
					case "furnace_gen_power_per_cycle": furnace_gen_power_per_cycle = Integer.parseInt(args[1]); break;
					case "solar_gen_power_per_cycle": solar_gen_power_per_cycle = Integer.parseInt(args[1]); break;
					case "power_furnace_usage_per_cycle": power_furnace_usage_per_cycle = Integer.parseInt(args[1]); break;
					case "seal_rooms_in_all_dimensions": seal_rooms_in_all_dimensions = Integer.parseInt(args[1]); break;
					case "sealed_room_max": sealed_room_max = Integer.parseInt(args[1]); break;
					case "lifesupport_boxradius": lifesupport_boxradius = Integer.parseInt(args[1]); break;
					case "oxygen_gen_per_cycle": oxygen_gen_per_cycle = Integer.parseInt(args[1]); break;
					case "lifesupport_oxygen_usage": lifesupport_oxygen_usage = Integer.parseInt(args[1]); break;
					case "lifesupport_power_usage": lifesupport_power_usage = Integer.parseInt(args[1]); break;
					case "electrolyzer_usage_per_cycle": electrolyzer_usage_per_cycle = Integer.parseInt(args[1]); break;
					case "catalyzer_usage_per_cycle": catalyzer_usage_per_cycle = Integer.parseInt(args[1]); break;
					case "synthesizer_usage_per_cycle": synthesizer_usage_per_cycle = Integer.parseInt(args[1]); break;
					case "cloning_usage_per_cycle": cloning_usage_per_cycle = Integer.parseInt(args[1]); break;
					case "rocketship_fuel_per_rocket" :rocketship_fuel_per_rocket = Integer.parseInt(args[1]); break;
					case "rocketship_fuel_per_liquid" :rocketship_fuel_per_liquid = Integer.parseInt(args[1]); break;
					case "hoverbike_fuel_per_liquid" :hoverbike_fuel_per_liquid = Integer.parseInt(args[1]); break;
					case "miningunit_fuel_per_liquid" :miningunit_fuel_per_liquid = Integer.parseInt(args[1]); break;
					case "starship_fuel_per_crystal" :starship_fuel_per_crystal = Integer.parseInt(args[1]); break;
					
					default: break;  
				}
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) { }
				
			}
			
		
		}
		catch (IOException e) 
		{
			System.out.println("Problem loading Tech Config: " + e.getMessage());
		}
	}
	
}
