// Stand-in for NeoForge's DeferredItem (stubs/): a deferred holder of an item.
package net.neoforged.neoforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> implements ItemLike {
    protected DeferredItem(Identifier id) { super(Registries.ITEM, id); }

    @Override public Item asItem() { return get(); }
}
