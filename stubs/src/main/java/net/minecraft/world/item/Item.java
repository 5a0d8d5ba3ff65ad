// Stand-in for the game's Item (stubs/): an item type with its stack size, durability, food and use on a block.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();

    private final ResourceKey<Item> id;
    private final int maxStackSize;
    private final int maxDamage;
    private final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        this.id = Objects.requireNonNull(properties.id, "Item id not set");
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.components = Map.copyOf(properties.components);
    }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    int maxDamage() { return maxDamage; }

    @SuppressWarnings("unchecked")
    <T> T component(DataComponentType<T> type) { return (T) components.get(type); }

    @Override public Item asItem() { return this; }

    @Override public String toString() { return id.identifier().toString(); }

    public static class Properties {
        ResourceKey<Item> id;
        int maxStackSize = 64;
        int maxDamage;
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
        public Properties durability(int damage) { this.maxDamage = damage; this.maxStackSize = 1; return this; }
        public Properties food(FoodProperties food) { components.put(DataComponents.FOOD, food); return this; }
        /**
         * This does nothing in this stub; in Minecraft it makes the item take its description id
         * from its block.
         */
        public Properties useBlockDescriptionPrefix() { return this; }
    }
}
