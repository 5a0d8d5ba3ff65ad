// Stand-in for the game's ItemStack (stubs/): a count of one item, with damage.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(Holder<Item> item) { this(item.value(), 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { if (this != EMPTY) this.count = count; }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { grow(-amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, newCount);
        copy.damage = damage;
        return copy;
    }

    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    public int getMaxDamage() { return getItem().maxDamage(); }

    public int getDamageValue() { return damage; }

    /**
     * This stub only stops damage going below zero; Minecraft also caps it at the item's max
     * damage.
     */
    public void setDamageValue(int damage) { this.damage = Math.max(0, damage); }

    public <T> T get(DataComponentType<T> type) { return getItem().component(type); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // This stub compares only the item and the damage, while Minecraft compares every data
        // component of the two stacks.
        return a.getItem() == b.getItem() && a.damage == b.damage;
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
