/*
 * A vent block with a block entity that pushes entities in the 16-block column above it upward on
 * each tick call. On every fourth call it also emits three particles just above the block. The
 * block registers the ThisBlockEntity type and hands out ThisBlockEntity::tick only for that type.
 * The static tick casts to ThisBlockEntity and runs the instance tick, which keeps its own timer
 * for the particle interval.
 */
package net.zenvalio.worldgen;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SulfurVentBlock extends BaseEntityBlock {
    static String id = "sulfur_vent";
    
    protected SulfurVentBlock(Properties properties) {
        super(properties);
    }
    
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> 
        new SulfurVentBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_56718_).m_60955_())
    );  
	public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id, () ->
		new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB))
	);
	
	/**
	 * The supplier calls THIS_BLOCK.get(), so the block must be registered before the type is
	 * built; m_58966_ receives null.
	 */
	public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES.register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, 
			new Block[] { THIS_BLOCK.get()} ).m_58966_(null)
	);
    public static void init() {
        
    }
    
	/**
	 * BaseEntityBlock defaults to RenderShape.INVISIBLE, so without this override the block's
	 * model would not be drawn.
	 */
	@Override
	public RenderShape m_7514_(BlockState blockState) {
	    return RenderShape.MODEL;
	}
	
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ThisBlockEntity(THIS_ENTITY_TYPE.get(), pos, state);
    }
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // For any other type it returns null, so only THIS_ENTITY_TYPE gets a ticker.
        return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
    }
    
    public static class ThisBlockEntity extends BlockEntity {

        public ThisBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
            super(blockEntityType, blockPos, blockState);
        }

        /**
         * Matches the (pos, state) shape that ThisBlockEntity::new must have for the builder in
         * THIS_ENTITY_TYPE.
         */
        public ThisBlockEntity(BlockPos pos, BlockState state) {
			super(THIS_ENTITY_TYPE.get(), pos, state);
		}

		/**
		 * The cast holds because m_142354_ returns this method only when the type is
		 * THIS_ENTITY_TYPE.
		 */
		public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
            ((ThisBlockEntity)t).tick();
		}
		/**
		 * Counts tick calls between particle bursts; each block entity keeps its own count.
		 */
		int timer = 0;
		public void tick() {
			// Nothing below runs when m_5776_ is true, neither the push nor the particles.
			if (f_58857_.m_5776_()) return;
			
            // The box runs from the block position to that position offset by (1, 16, 1) with
            // m_142022_, giving one block across and 16 tall.
            List<net.minecraft.world.entity.Entity> entities = f_58857_.m_45976_(
            		net.minecraft.world.entity.Entity.class, new AABB(f_58858_, f_58858_.m_142022_(1, 16, 1)));
            
            for (int i=0; i < entities.size(); i++) {
            	net.minecraft.world.entity.Entity e = entities.get(i);
            	// The push fades with height. dis = (m_20186_ − block m_123342_) / 16, and fdis =
            	// clamp(1 − |dis|, 0, 1), multiplied by 0.1. Example: a difference of 8 gives dis
            	// 0.5, fdis 0.5, so 0.05 is added to the second velocity component. A difference
            	// of 0 adds 0.1, and 16 or more adds nothing.
            	double dis = e.m_20186_() - f_58858_.m_123342_();
            	dis /= 16;
            	float fdis = (float) Math.abs(dis);
            	fdis = Math.max(0, Math.min(1-fdis, 1));
            	Vec3 dm = e.m_20184_();
            	e.m_20334_(dm.f_82479_, dm.f_82480_ + 0.1*fdis, dm.f_82481_);
            }
			// Post-increment means the calls that see timer 0, 1 and 2 return here. The fourth
			// sees 3, resets to 0 and emits, so particles appear on one call in four while the
			// push runs on every call.
			if (timer++ < 3)return;
			timer = 0;
			// Particles, sent from the server to the players' clients, which draw them
            for (int i = 0; i < 3; i++) {
                // Offsets span ±0.5 on x and z and ±1 on y, around the point centred on the
                // block's x and z at one block above its position.
                double dx = f_58857_.f_46441_.nextDouble() - 0.5;
                double dy = f_58857_.f_46441_.nextDouble() * 2.0 - 1.0;
                double dz = f_58857_.f_46441_.nextDouble() - 0.5;
                ((ServerLevel)f_58857_).m_8767_(ParticleTypes.f_123755_,
                    (double)f_58858_.m_123341_() + 0.5f + dx,
                    (double)f_58858_.m_123342_() + 1 + dy,
                    (double)f_58858_.m_123343_() + 0.5f + dz,
                    0, 0.0D, 0.5D, 0.0D, 1.0D);
            }

        }
    }
    
}
