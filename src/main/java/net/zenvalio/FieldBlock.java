/*
 * A glass-based force-field block and its block item, both queued in the mod's shared registers
 * under one id. The block is weak to break, uses a glass-like sound set and gives off a constant
 * light level.
 */
package net.zenvalio;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * A glowing force field. Like sealed glass, it bounds the room a life support seals.
 */
public class FieldBlock extends GlassBlock {
    /**
     * The block and its item are registered under this same id.
     */
    private static final String id = "force_field";

    /**
     * The light function ignores the state, so every force field glows at level 8.
     */
    public static final RegistrySupplier<Block> THIS_BLOCK = AgapeSpaceMod.BLOCKS.register(id, () -> new FieldBlock(
        BlockBehaviour.Properties.m_60939_(Material.f_76275_)
        .m_60913_(0.2f, 0.2f).m_60918_(SoundType.f_56744_).m_60955_().m_60953_((state) -> 8)));

    /**
     * THIS_BLOCK.get() sits inside the supplier, so it runs only when the item registry is
     * flushed, after the block exists.
     */
    public static final RegistrySupplier<BlockItem> tBLOCKITEM = AgapeSpaceMod.ITEMS.register(id,
        () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));

    /**
     * The body is empty; calling it loads the class, and that runs the static registrations above.
     */
    public static void init() {
    }

    public FieldBlock(Properties properties) {
        super(properties);
    }
}
