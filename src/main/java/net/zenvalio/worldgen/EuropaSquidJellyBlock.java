/*
 * A block that, each time m_7455_ runs, searches for GlowSquid entities in a box reaching 18
 * blocks in every direction. When it finds none, it spawns one in the block directly below, but
 * only if that block is Blocks.f_49990_. VALID_LIVING_ENTITY filters the search, and spawnsquid
 * checks the block again before creating the squid.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;

public class EuropaSquidJellyBlock extends Block {
    
    static final String id = "europa_squid_jelly";
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> 
    new EuropaSquidJellyBlock(BlockBehaviour.Properties.m_60939_(Material.f_76318_).m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_56750_))
    );  
    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () -> 
        new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB))
    );
	public static void init() {
	}
    
    public EuropaSquidJellyBlock(Properties properties) {
		// m_60977_ is applied here, so every instance gets it whatever properties the supplier
		// passes.
		super(properties.m_60977_());
	}
    
	/**
	 * Builds a new predicate on each call; every GlowSquid is a LivingEntity, so in the squid
	 * search it lets every candidate through.
	 */
	public static Predicate<Entity> VALID_LIVING_ENTITY() {
        return entity -> {
            return (entity instanceof LivingEntity);
        };
    }
	
	@Override
    public void m_7455_(BlockState state, ServerLevel world, BlockPos pos, Random random) {	
		// spawn some mobs
		
		// Check for squids
		List<GlowSquid> others = world.m_6443_(GlowSquid.class, new AABB(pos.m_142082_(-18, -18, -18), pos.m_142082_(18, 18, 18)), VALID_LIVING_ENTITY());
		
		// An empty list means no squid lies between the corners offset by -18 and +18; for a block
		// at y 60, that covers y 42 to 78.
		if (others.size()<1) {
			// if block underneath is water try to spawn
			Block below = world.m_8055_(pos.m_142082_(0, -1, 0)).m_60734_();
			// Both this check and the one in spawnsquid look at the same position, one below the
			// jelly block.
			if (below == Blocks.f_49990_) {
				spawnsquid(world, pos.m_142082_(0, -1, 0));
			}
		}
		
	}
	/**
	 * Repeats the block test, so other callers get the same condition. The squid is placed at the
	 * position's integer coordinates with both angles 0 via m_19890_, then handed to m_7967_.
	 */
	static void spawnsquid(ServerLevel world, BlockPos pos) {
		if (world.m_8055_(pos).m_60734_() == Blocks.f_49990_){
	    	GlowSquid squid = EntityType.f_147034_.m_20615_(world);
	        squid.m_19890_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 0.0F, 0.0F);
			world.m_7967_(squid);
		}
	}
	
}
