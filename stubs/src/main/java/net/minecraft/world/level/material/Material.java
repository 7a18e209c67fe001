// Stand-in for Minecraft's Material: a block's kind of matter; here only whether it is solid.
package net.minecraft.world.level.material;

public final class Material {
	public static final Material f_76296_ = new Material(false);
	public static final Material f_76305_ = new Material(false);
	public static final Material f_76272_ = new Material(true);
	public static final Material f_76275_ = new Material(true);
	public static final Material f_76278_ = new Material(true);
	public static final Material f_76279_ = new Material(true);
	public static final Material f_76301_ = new Material(false);
	public static final Material f_76314_ = new Material(true);
	public static final Material f_76315_ = new Material(false);
	public static final Material f_76318_ = new Material(true);
	public static final Material f_76320_ = new Material(true);
	public static final Material f_164531_ = new Material(true);
	public static final Material f_164532_ = new Material(false);

	private final boolean solid;

	private Material(boolean solid) { this.solid = solid; }

	public boolean m_76333_() { return solid; }
}
