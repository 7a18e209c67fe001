/*
 * Registers three more world blocks, each with a matching item. europa_coral and europa_gemcoral
 * are EuropaCoralBlock plants built with identical properties. europa_stalk is a plain Block with
 * its own material, values and sound. init() reaches the two kelp classes so their static
 * registrations run as well.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SeagrassBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class EuropaLife {
	/**
	 * Adds no behaviour to SeagrassBlock; the suppliers below can use its protected constructor
	 * because they sit in the enclosing class.
	 */
	public static class EuropaCoralBlock extends SeagrassBlock{
		protected EuropaCoralBlock(Properties settings) {
			super(settings);
		}
	}
	
    public static final RegistrySupplier<Block> EUROPA_CORAL = AgapeSpaceMod.BLOCKS.register("europa_coral", () -> 
        new EuropaCoralBlock(BlockBehaviour.Properties.m_60939_(Material.f_76301_).m_60966_().m_60955_().m_60953_((p) -> 8).m_60910_().m_60913_(0.1f, 0.1f).m_60918_(SoundType.f_56752_))
    );  
    /**
     * Each item reuses its block's id string and calls that block supplier's get(), so the block
     * entry must exist before the item supplier runs.
     */
    public static final RegistrySupplier<BlockItem> EUROPA_CORAL_ITEM = AgapeSpaceMod.ITEMS.register("europa_coral", () -> 
        new BlockItem(EUROPA_CORAL.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB))
    );
    public static final RegistrySupplier<Block> EUROPA_GEMCORAL = AgapeSpaceMod.BLOCKS.register("europa_gemcoral", () -> 
        new EuropaCoralBlock(BlockBehaviour.Properties.m_60939_(Material.f_76301_).m_60966_().m_60955_().m_60953_((p) -> 8).m_60910_().m_60913_(0.1f, 0.1f).m_60918_(SoundType.f_56752_))
    );  
    public static final RegistrySupplier<BlockItem> EUROPA_GEMCORAL_ITEM = AgapeSpaceMod.ITEMS.register("europa_gemcoral", () -> 
        new BlockItem(EUROPA_GEMCORAL.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB))
    );

    public static final RegistrySupplier<Block> EUROPA_STALK = AgapeSpaceMod.BLOCKS.register("europa_stalk", () -> 
        new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60953_((p) -> 12).m_60913_(0.2f, 0.2f).m_60918_(SoundType.f_56710_))
    );  
    public static final RegistrySupplier<BlockItem> EUROPA_STALK_ITEM = AgapeSpaceMod.ITEMS.register("europa_stalk", () -> 
        new BlockItem(EUROPA_STALK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB))
    );	
         
	/**
	 * Calling this loads EuropaLife, which runs its own field registrations. The two calls then
	 * load EuropaKelp and EuropaKelpStem, which registers fire_weed and fire_weed_stem.
	 */
	public static void init() {
		EuropaKelp.init();
		EuropaKelpStem.init();
	}
}
