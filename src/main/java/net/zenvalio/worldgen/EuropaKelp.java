/*
 * Registers fire_weed and its item as a kelp-plant body block whose head block is EuropaKelpStem's
 * FIRE_WEED_STEM. The two classes refer to each other only through registry suppliers, which are
 * resolved when get() is called.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.KelpPlantBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class EuropaKelp extends KelpPlantBlock {
    static final String id = "fire_weed";
    public static final RegistrySupplier<Block> FIRE_WEED = AgapeSpaceMod.BLOCKS.register(id, () -> 
        new EuropaKelp(BlockBehaviour.Properties.m_60939_(Material.f_76301_).m_60966_().m_60955_().m_60953_((p) -> 8).m_60910_().m_60913_(0.1f, 0.1f).m_60918_(SoundType.f_56752_))
    );  
    /**
     * The item supplier calls FIRE_WEED.get(), so it can only run after the block entry has been
     * created.
     */
    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () -> 
        new BlockItem(EuropaKelp.FIRE_WEED.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB))
    );
	/**
	 * Empty; calling it loads the class, which runs the static registrations above.
	 */
	public static void init() {}
	
	public EuropaKelp(Properties properties) {
		super(properties);
	}
	
	/**
	 * The cast holds because FIRE_WEED_STEM builds an EuropaKelpStem, which is a KelpBlock.
	 */
	@Override
	protected GrowingPlantHeadBlock m_7272_() {
		return (GrowingPlantHeadBlock)EuropaKelpStem.FIRE_WEED_STEM.get();
	}
}
