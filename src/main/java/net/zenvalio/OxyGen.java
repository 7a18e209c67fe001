/*
 * Oxygen generator block with a ticking block entity. The block names its block-entity type and
 * supplies the ticker only for that type. Each tick, the entity splits one fresh oxygen budget
 * across its six neighbours in Direction enum order. A neighbour gets oxygen only if it is a
 * FluidContainer that accepts id 2, and it receives whatever is left after the neighbours before
 * it.
 */
package net.zenvalio;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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

import org.jetbrains.annotations.Nullable;

/**
 * Oxygen generator: every tick it makes TechConfig.oxygen_gen_per_cycle oxygen and hands it to the
 * neighbouring fluid containers that take oxygen, such as a life support. What none take is lost.
 */
public class OxyGen extends BaseEntityBlock {
    /**
     * This id is shared by the block, its item and its block-entity type.
     */
    private static final String id = "oxygen_generator";

    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> new OxyGen(
        BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60913_(0.5f, 0.5f).m_60918_(SoundType.f_154663_)));

    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id,
        () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    /**
     * The type is bound to THIS_BLOCK only, so this entity is valid just on oxygen generators.
     */
    public static final RegistrySupplier<BlockEntityType<ThisBlockEntity>> THIS_ENTITY_TYPE = AgapeSpaceMod.BLOCKENTITIES
        .register(id, () -> BlockEntityType.Builder.m_155273_(ThisBlockEntity::new, THIS_BLOCK.get()).m_58966_(null));

    public static void init() {
    }

    public OxyGen(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ThisBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Any other block-entity type gets a null ticker, which means no ticking.
        return type == THIS_ENTITY_TYPE.get() ? ThisBlockEntity::tick : null;
    }

    public static class ThisBlockEntity extends BlockEntity {
        public ThisBlockEntity(BlockPos pos, BlockState state) {
            super(THIS_ENTITY_TYPE.get(), pos, state);
        }

        /**
         * The static adapter fits the BlockEntityTicker signature. The cast holds because the
         * ticker is only handed out for THIS_ENTITY_TYPE.
         */
        public static <T extends BlockEntity> void tick(Level level, BlockPos blockPos, BlockState blockState, T t) {
            ((ThisBlockEntity) t).tick();
        }

        void tick() {
            if (f_58857_.f_46443_) return;
            // The budget is reset from the config on every tick, so oxygen that was not taken
            // never builds up.
            int oxygen = TechConfig.oxygen_gen_per_cycle;
            // Faces are visited in Direction's declared order, so earlier faces are filled first
            // when the budget is short.
            for (Direction face : Direction.values()) {
                // Once the budget reaches 0, the remaining faces are skipped. The pattern match
                // also skips positions with no block entity or one that is not a FluidContainer.
                if (oxygen > 0 && f_58857_.m_7702_(f_58858_.m_142300_(face)) instanceof FluidContainer fc && fc.CanInsert(2)) {
                    // Only the amount actually moved is taken off. With a budget of 10, a first
                    // neighbour that takes 6 leaves 4 to offer the next one.
                    oxygen -= fc.Insert(2, oxygen);
                }
            }
        }
    }
}
