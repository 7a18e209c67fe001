/*
 * Registers a block and its item, both under the id "solarpanel", and gives the block one fixed
 * shape for every state. The static block runs when the class is first initialised. The item's
 * supplier reads SOLAR_PANEL.get(), so the block entry must already be registered when items are
 * built.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SolarPanel extends Block {

    public SolarPanel(Properties properties) {
        super(properties);
    }
    public static final RegistrySupplier<Block> SOLAR_PANEL;
    public static final RegistrySupplier<BlockItem> tBLOCKITEM;
 
    static {
        SOLAR_PANEL = AgapeSpaceMod.BLOCKS.register("solarpanel", () -> new SolarPanel(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
        .m_60913_(0.2f, 0.2f)
        .m_60918_(SoundType.f_154663_)));

        tBLOCKITEM = AgapeSpaceMod.ITEMS.register("solarpanel", () -> new BlockItem(SOLAR_PANEL.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
    }
	/**
	 * Has no body, but a call still forces class initialisation, which runs the static
	 * registrations above.
	 */
	public static void init() {
        
	}

    /**
     * The products 1*16 and 0.5F*16 give 16 and 8, so the box spans 0 to 16 on the first and third
     * axes and 0 to 8 on the second.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 1*16, 0.5F*16, 1*16);

    public VoxelShape m_5940_(BlockState state, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        return SHAPE;
    }
}
