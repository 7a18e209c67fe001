/*
 * Registers fire_weed_stem and its item as a kelp head block whose body block is EuropaKelp's
 * fire_weed, using the same block properties as EuropaKelp. m_142209_ narrows which neighbouring
 * states the head accepts.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

public class EuropaKelpStem extends KelpBlock {

    static final String id = "fire_weed_stem";
    public static final RegistrySupplier<Block> FIRE_WEED_STEM = AgapeSpaceMod.BLOCKS.register(id, () -> 
        new EuropaKelpStem(BlockBehaviour.Properties.m_60939_(Material.f_76301_).m_60966_().m_60955_().m_60953_((p) -> 8).m_60910_().m_60913_(0.1f, 0.1f).m_60918_(SoundType.f_56752_))
    );  
    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () -> 
        new BlockItem(EuropaKelpStem.FIRE_WEED_STEM.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB))
    );
	/**
	 * Empty; a call to it loads the class so that FIRE_WEED_STEM and its item get registered.
	 */
	public static void init() {}
	
	public EuropaKelpStem(Properties properties) {
		super(properties);
	}
	
    /**
     * Resolved through the supplier on every call, so it only works once fire_weed has been
     * registered.
     */
    @Override
    protected Block m_7777_() {
		return EuropaKelp.FIRE_WEED.get();
	}
    
    /**
     * Accepts every state except one whose block is Blocks.f_50450_.
     */
    @Override
    protected boolean m_142209_(BlockState state) {
    	return !state.m_60713_(Blocks.f_50450_);
    }
}
