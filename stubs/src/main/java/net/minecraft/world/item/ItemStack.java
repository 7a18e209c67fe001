// Stand-in for Minecraft's ItemStack: an item with a count, damage and an optional tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
	public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
	public int m_41613_() { return m_41619_() ? 0 : count; }
	public void m_41764_(int count) { this.count = count; }
	public void m_41769_(int n) { count += n; }
	public void m_41774_(int n) { count -= n; }
	public ItemStack m_41620_(int n) {
		if (m_41619_()) return f_41583_;
		ItemStack s = m_41777_();
		s.count = Math.min(n, count);
		count -= s.count;
		return s;
	}
	public ItemStack m_41777_() {
		if (m_41619_()) return f_41583_;
		ItemStack s = new ItemStack(item, count);
		if (tag != null) s.tag = tag.m_6426_();
		return s;
	}
	public int m_41741_() { return m_41720_().m_41459_(); }
	public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || m_41773_() == 0); }

	/**
	 * Ignores the Unbreakable tag flag, which in Minecraft makes a stack with durability not
	 * damageable.
	 */
	public boolean m_41763_() { return !m_41619_() && item.m_41462_() > 0; }
	public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
	public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

	public boolean m_41782_() { return !m_41619_() && tag != null && !tag.equals(new CompoundTag()); }
	public CompoundTag m_41783_() { return tag; }
	public void m_41751_(CompoundTag tag) { this.tag = tag; }
	public CompoundTag m_41784_() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}
	public CompoundTag m_41698_(String key) {
		CompoundTag t = m_41784_();
		if (!t.m_128425_(key, 10)) t.m_128365_(key, new CompoundTag());
		return t.m_128469_(key);
	}
	/**
	 * Checks only that the key exists; Minecraft gives null unless the key holds a compound.
	 */
	public CompoundTag m_41737_(String key) { return tag != null && tag.m_128441_(key) ? tag.m_128469_(key) : null; }

	public String m_41778_() { return m_41720_().m_5524_(); }
	public ItemStack m_41714_(Component name) {
		// Stores the plain text; Minecraft stores the name as JSON text.
		m_41698_("display").m_128359_("Name", name.getString());
		return this;
	}
	public Component m_41786_() {
		CompoundTag d = m_41737_("display");
		return d != null && d.m_128441_("Name") ? new TextComponent(d.m_128461_("Name")) : new TranslatableComponent(m_41778_());
	}

	public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }
	public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }
	public void m_41674_(Level level, LivingEntity user, int remainingUseTicks) { m_41720_().m_5551_(this, level, user, remainingUseTicks); }
	public int m_41779_() { return m_41720_().m_8105_(this); }
	public List<Component> m_41651_(Player player, TooltipFlag flag) {
		// Only the name and the item's own lines; Minecraft also adds lore, enchantments,
		// attribute modifiers and more.
		List<Component> lines = new ArrayList<>();
		lines.add(m_41786_());
		m_41720_().m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
		return lines;
	}

	public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && m_41658_(a, b); }
	public static boolean m_41658_(ItemStack a, ItemStack b) {
		// An empty tag counts as no tag, and an empty stack matches any untagged one; in Minecraft
		// both cases compare unequal.
		CompoundTag ta = a.m_41782_() ? a.tag : null, tb = b.m_41782_() ? b.tag : null;
		return ta == null ? tb == null : ta.equals(tb);
	}
	public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41613_() == b.m_41613_() && m_150942_(a, b); }

	public CompoundTag m_41739_(CompoundTag out) {
		out.m_128359_("id", String.valueOf(Registry.f_122827_.m_7981_(m_41720_())));
		out.m_128344_("Count", (byte) m_41613_());
		if (tag != null) out.m_128365_("tag", tag.m_6426_());
		return out;
	}
	public static ItemStack m_41712_(CompoundTag in) {
		Item item = Registry.f_122827_.m_7745_(new ResourceLocation(in.m_128461_("id")));
		if (item == null) return f_41583_;
		ItemStack s = new ItemStack(item, in.m_128445_("Count"));
		if (in.m_128441_("tag")) s.tag = in.m_128469_("tag").m_6426_();
		return s;
	}

	@Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
