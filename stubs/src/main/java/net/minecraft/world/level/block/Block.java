// Stand-in for Minecraft's Block: a kind of block, with its state definition and default state.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
	protected final StateDefinition<Block, BlockState> f_49792_;
	private BlockState defaultState;
	private Item item;

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		m_7926_(builder);
		f_49792_ = builder.build();
		m_49959_(f_49792_.m_61090_());
	}

	// asItem: the block item registered for this block, or air.
	@Override public Item m_5456_() {
		if (item == null) {
			item = Items.f_41852_;
			for (Item i : Registry.f_122827_) if (i instanceof BlockItem b && b.m_40614_() == this) item = i;
		}
		return item;
	}
	public static Block m_49814_(Item item) { return item instanceof BlockItem b ? b.m_40614_() : Blocks.f_50016_; }
	public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }
	public String m_7705_() { ResourceLocation id = getRegistryName(); return "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.'); }
	public MutableComponent m_49954_() { return new TranslatableComponent(m_7705_()); }

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
	protected final void m_49959_(BlockState state) { defaultState = state; }
	public final BlockState m_49966_() { return defaultState; }

	public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.m_83048_(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }

	// canSupportCenter: the collision box of the block at pos covers the middle of its face on side.
	public static boolean m_49863_(LevelReader level, BlockPos pos, Direction side) {
		// canSupportCenter in this stub reads only the bounding box of the collision shape, so
		// water or any block without collision never supports, while a shape whose bounds cover
		// the centre passes even if it has gaps; the game instead tests the block's support-shape
		// face against the centre square, which is 7/16 to 9/16 on the two other axes.
		BlockState s = level.m_8055_(pos);
		AABB b = s.m_60734_().m_5939_(s, level, pos, CollisionContext.m_82749_()).box();
		if (b == null) return false;
		double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
		int axis = side.m_122434_().ordinal();
		if (side.m_122430_() + side.m_122429_() + side.m_122431_() > 0 ? hi[axis] < 1 : lo[axis] > 0) return false;
		for (int a = 0; a < 3; a++)
			if (a != axis && (lo[a] > 7 / 16.0 || hi[a] < 9 / 16.0)) return false;
		return true;
	}

	@Override public String toString() { return "Block{" + getRegistryName() + "}"; }
}
