package net.zenvalio;

import net.minecraft.world.level.block.Block;

/**
 * Block of the trap set pieces, such as a sleeping sentry.
 */
public class TrapBlock extends Block {
    public TrapBlock(Properties properties) {
        // Behaves exactly like a plain Block; only its type sets it apart.
        super(properties);
    }
}
