/*
 * Registers a lamp block and its item under "wall_lamp" and picks the block's shape from the two
 * state values f_53179_ and f_54117_. The constructor sets the default state to WALL and NORTH,
 * m_7926_ declares both properties, and m_5940_ reads them back to choose one of eight preset
 * boxes. Registration runs in the static block once the class is initialised, for example through
 * init(). The item's supplier reads THIS_BLOCK.get(), so the block entry must exist first.
 */
package net.zenvalio.machines;

import dev.architectury.registry.registries.RegistrySupplier;

import net.zenvalio.AgapeSpaceMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallLamp  extends FaceAttachedHorizontalDirectionalBlock {

    /**
     * Ceiling boxes span 4 to 12 across and 14 to 16 on the second axis. The X and Z variants are
     * identical, so facing never changes the ceiling or floor result.
     */
    protected static final VoxelShape CEILING_AABB_X = Block.m_49796_(4.0D, 14.0D, 4.0D, 12.0D, 16.0D, 12.0D);
    protected static final VoxelShape CEILING_AABB_Z = Block.m_49796_(4.0D, 14.0D, 4.0D, 12.0D, 16.0D, 12.0D);
    /**
     * Floor boxes use the same 8 by 8 footprint but span 0 to 2 on the second axis.
     */
    protected static final VoxelShape FLOOR_AABB_X = Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 2.0D, 12.0D);
    protected static final VoxelShape FLOOR_AABB_Z = Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 2.0D, 12.0D);
    /**
     * Each wall box is 8 by 8 and 2 thick, pressed against one side: NORTH at 14 to 16 on the
     * third axis, SOUTH at 0 to 2, WEST at 14 to 16 on the first axis and EAST at 0 to 2.
     */
    protected static final VoxelShape NORTH_AABB = Block.m_49796_(4.0D, 4.0D, 14.0D, 12.0D, 12.0D, 16.0D);
    protected static final VoxelShape SOUTH_AABB = Block.m_49796_(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 2.0D);
    protected static final VoxelShape WEST_AABB = Block.m_49796_(14.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D);
    protected static final VoxelShape EAST_AABB = Block.m_49796_(0.0D, 4.0D, 4.0D, 2.0D, 12.0D, 12.0D);

    
    public static final RegistrySupplier<Block> THIS_BLOCK;
    public static final RegistrySupplier<BlockItem> tBLOCKITEM;
 
    static {
        // The lambda passed to m_60953_ returns 14 for every state.
        THIS_BLOCK = AgapeSpaceMod.BLOCKS.register("wall_lamp", () -> new WallLamp(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60913_(0.25f, 0.25f).m_60955_().m_60918_(SoundType.f_154663_).m_60953_((state) -> {
            return 14;})));
       

        tBLOCKITEM = AgapeSpaceMod.ITEMS.register("wall_lamp", () -> new BlockItem(THIS_BLOCK.get(), new Item.Properties().m_41491_(AgapeSpaceMod.ZENVALIO_TAB)));
    }
    
	public static void init() {
        
	}


    public WallLamp(Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
        .m_61124_(f_54117_, Direction.NORTH)
        .m_61124_(f_53179_, AttachFace.WALL)
     );
    }
    /**
     * Both properties must be declared here because the constructor sets them and m_5940_ reads
     * them.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{f_54117_, f_53179_});
    }


   
    public VoxelShape m_5940_(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos,
            CollisionContext collisionContext) {
                Direction direction = blockState.m_61143_(f_54117_);
                // Any f_53179_ value other than FLOOR or WALL, which for AttachFace is CEILING,
                // takes the default branch. For example, WALL with EAST yields EAST_AABB, spanning
                // 0 to 2 on the first axis.
                switch (blockState.m_61143_(f_53179_)) {
                  case FLOOR:
                     if (direction.m_122434_() == Direction.Axis.X) {
                        return FLOOR_AABB_X;
                     }
                     return FLOOR_AABB_Z;
                  case WALL:
                     switch (direction) {
                        case EAST:
                           return EAST_AABB;
                        case WEST:
                           return WEST_AABB;
                        case SOUTH:
                           return SOUTH_AABB;
                        default:
                        return NORTH_AABB;
                     }
                  default:
                     if (direction.m_122434_() == Direction.Axis.X) {
                        return CEILING_AABB_X;
                     }
                     return CEILING_AABB_Z;
                }
    }
}
