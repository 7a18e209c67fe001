/*
 * A plain block with one direction property: it starts out facing north and, when placed, takes
 * the direction from the placement context.
 */
package net.zenvalio;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Decoration block that faces the way its placer looks.
 */
public class FacingBlock extends Block {
    public FacingBlock(Properties properties) {
        super(properties);
        // This default is only valid because the builder below has already added the property to
        // the state definition. Setting a property that is not defined would fail.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Adds the facing property to the block's states.
        builder.m_61104_(BlockStateProperties.f_61374_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Starts from the default state and replaces only the facing, so any other properties keep
        // their defaults.
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_());
    }
}
