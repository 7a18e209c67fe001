/*
 * Describes a recipe with two ingredients, matched against a Container whose slots 0 to 9 are
 * searched for inputs and slots 10 to 14 for an output slot. m_5818_ answers whether both
 * ingredients are present and some output slot can take outputStack. getMatchInOutIndices runs
 * nearly the same search but returns the slot indices it found. The blueprint string and failure
 * chance are only stored here. WorkstationRecipeJsonFormat holds the same data as raw JSON-side
 * values.
 */
package net.zenvalio.villagers;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public abstract class WorkstationRecipe implements Recipe<Container> {
	public final Ingredient inputA;
	public final Ingredient inputB;
	
	protected final ItemStack outputStack;
	protected final ResourceLocation id;
	public final boolean hasBlueprint;
	public final String blueprint_id;
	public final double failure_chance;
	
	/**
	 * strBlueprint must be non-null because its length is read; an empty string gives hasBlueprint
	 * false and blueprint_id "".
	 */
	public WorkstationRecipe(Ingredient inputA, Ingredient inputB, ItemStack outputStack, ResourceLocation id, String strBlueprint, double failure_chance) {
        super();
        this.inputA = inputA;
        this.inputB = inputB;
        this.outputStack = outputStack;
        this.id = id;
        this.failure_chance = failure_chance;
        
        if (strBlueprint.length()>0) {
    		hasBlueprint = true;
    		blueprint_id = strBlueprint;
        }else {
    		hasBlueprint = false;
    		blueprint_id = "";
    	}
    }
	
	/**
	 * Returns {inputA slot, inputB slot, output slot}, with -1 for each one not found. The output
	 * search runs only when both inputs were found, so r[2] stays -1 otherwise. Example: inputA
	 * matches slot 2, inputB matches slot 5, slot 10 fails both output tests and slot 11 passes
	 * m_41619_, giving {2, 5, 11}.
	 */
	public int[] getMatchInOutIndices(Container inventory) {
    	// returns the first index for each matching input item stack and the first possible output slot
    	int[] r = {-1,-1,-1};
    	boolean has1 = false;
        boolean has2 = false;
        boolean hasO = false;

        // Because of the else-if, a slot counts for at most one ingredient, so a slot matching
        // both is credited to inputA and inputB must be found elsewhere.
        for (int i=0; i< 10; i++) {
        	if (!has1 && inputA.test(inventory.m_8020_(i))) {
        		has1 = true;r[0]=i;
        	}else if (!has2 && inputB.test(inventory.m_8020_(i))) {
        		has2 = true;r[1]=i;
        	}
        }
        if (has1 && has2) {
        	// Stops at the first slot that passes m_41619_, or that holds the same item (compared
        	// by m_41720_ identity) and has room. Room means its m_41613_ plus outputStack's
        	// m_41613_ is at most its m_41741_: with a limit of 64, 60 + 4 passes and 62 + 4 does
        	// not.
        	for (int i=10; i<15 && !hasO; i++){
	        	if (inventory.m_8020_(i).m_41619_()) {hasO=true;r[2]=i;
	        	}else if (outputStack.m_41720_()==inventory.m_8020_(i).m_41720_() && inventory.m_8020_(i).m_41613_()+outputStack.m_41613_() <= inventory.m_8020_(i).m_41741_()) {
	        		hasO=true;r[2]=i;
	        	}
        	}
        }
        return r;
    }

	/**
	 * True only when both ingredients appear in slots 0 to 9 and an output slot passes the same
	 * test as in getMatchInOutIndices; the level argument is not read.
	 */
	@Override
	public boolean m_5818_(Container inventory, Level level) {
        boolean has1 = false;
        boolean has2 = false;
        boolean hasO = false;

        for (int i=0; i< 10; i++) {
        	// Unlike getMatchInOutIndices, these two checks are independent, so a single slot may
        	// satisfy both ingredients.
        	if (!has1 && inputA.test(inventory.m_8020_(i))) {
        		has1 = true;
        	}
        	if (!has2 && inputB.test(inventory.m_8020_(i))) {
        		has2 = true;
        	}
        }
        if (has1 && has2) {
        	for (int i=10; i<15 && !hasO; i++){
	        	if (inventory.m_8020_(i).m_41619_()) {hasO=true;
	        	}else if (outputStack.m_41720_()==inventory.m_8020_(i).m_41720_() && inventory.m_8020_(i).m_41613_()+outputStack.m_41613_() <= inventory.m_8020_(i).m_41741_()) {
	        		hasO=true;
	        	}
        	}
        }
        
        return has1&&has2&&hasO;
	}
	
	@Override
    public boolean m_8004_(int width, int height) {
        return false;
    }
	
	public Ingredient getInputA() {
		return inputA;
	}
	public Ingredient getInputB() {
		return inputB;
	}
    
    @Override
    public ItemStack m_5874_(Container inventory) {
        return ItemStack.f_41583_;
    }
    @Override
    public ResourceLocation m_6423_() {
        return id;
    }
    @Override
    public ItemStack m_8043_() {
        return outputStack;
    }
    /**
     * inputA appears twice, so the list has three entries for the two ingredients.
     */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(inputA,inputA,inputB);
    }

	/**
	 * Public fields only, with no logic; the inputs stay as raw JsonObject values, and the output
	 * is given as a string plus a separate amount.
	 */
	public static class WorkstationRecipeJsonFormat {
		 public JsonObject inputA;
		 public JsonObject inputB;
		 public String outputItem;
		 public int outputAmount;
		 public String blueprint;
		 public double failure_chance;
	}
    
}
