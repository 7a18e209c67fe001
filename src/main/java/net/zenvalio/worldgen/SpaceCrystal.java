/*
 * A small crystal block with a GROWTH state that m_7455_ raises at random, a fixed narrow shape,
 * and a placement rule tied to the block underneath. m_7898_ checks the block below. m_7417_
 * reruns that check when a DOWN neighbour changes, and replaces the crystal with a Blocks.f_50016_
 * state when it fails.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Random;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SpaceCrystal extends Block{
    static String id = "space_crystal";
    /**
     * Allows 0 to 3, but m_7455_ stops raising it at 2.
     */
    public static IntegerProperty GROWTH = IntegerProperty.m_61631_("growth", 0, 3);
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> 
        new SpaceCrystal(BlockBehaviour.Properties.m_60939_(Material.f_164531_).m_60977_().m_60913_(0.1f, 0.1f).m_60918_(SoundType.f_154655_).m_60955_())
    );  
	public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () ->
		new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB))
	);
    
    public SpaceCrystal(Properties properties) {
        super(properties);
        // GROWTH can be set on this state because m_7926_ adds it to the builder; the starting
        // value is 0.
        m_49959_(this.f_49792_.m_61090_().m_61124_(GROWTH, 0));
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
       builder.m_61104_(GROWTH);
    }
    
    public static void init() {
    }
    
    
    
    /**
     * A column 6 wide on x and z (5 to 11) rising from 0 to 12, in the sixteenths that
     * Block.m_49796_ takes.
     */
    protected static final VoxelShape AABB = Block.m_49796_(5.0D, 0.0D, 5.0D, 11.0D, 12.0D, 11.0D);
    @Override
    public VoxelShape m_5940_(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        return AABB;
    }
    
    @Override
    public void m_7455_(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, Random random) {
    	int g = blockState.m_61143_(GROWTH);
        // nextInt(100) yields 0 to 99 and only 76 to 99 pass, so each call has a 24 in 100 chance.
        // g < 2 caps this path, e.g. 0 → 1 → 2, after which nothing changes.
        if (g<2 && random.nextInt(100)>75) {
        	g++;
        	serverLevel.m_46597_(blockPos, blockState.m_61124_(GROWTH, g));
        
        }
        
    }
    

    @Override
    public boolean m_7898_(BlockState blockState, LevelReader levelReader, BlockPos blockPos) {
        // Looks at the block under this one (m_7495_) and tests it with m_49863_ for the UP
        // direction.
        return Block.m_49863_(levelReader, blockPos.m_7495_(), Direction.UP);
    }
    
    @Override
    public BlockState m_7417_(BlockState blockState, Direction direction, BlockState blockState2, LevelAccessor levelAccessor, BlockPos blockPos, BlockPos blockPos2) {
    	// Only an update from below can remove the crystal, and only when m_7898_ fails; any other
    	// direction, or a passing check, defers to the superclass.
    	return direction == Direction.DOWN && !this.m_7898_(blockState, levelAccessor, blockPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(blockState, direction, blockState2, levelAccessor, blockPos, blockPos2);
    }
   
}
