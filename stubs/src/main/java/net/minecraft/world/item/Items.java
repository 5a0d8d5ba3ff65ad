// Stand-in for the game's Items (stubs/): the vanilla items the mod names, and a block item for each stand-in vanilla block.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item IRON_AXE = register("iron_axe", Item::new, new Item.Properties().durability(250));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", Item::new, new Item.Properties().durability(250));
    public static final Item STONE_AXE = register("stone_axe", Item::new, new Item.Properties().durability(131));
    public static final Item FISHING_ROD = register("fishing_rod", Item::new, new Item.Properties().durability(64));
    public static final Item COD = register("cod", Item::new, new Item.Properties());
    public static final Item SALMON = register("salmon", Item::new, new Item.Properties());
    public static final Item TROPICAL_FISH = register("tropical_fish", Item::new, new Item.Properties());
    public static final Item PUFFERFISH = register("pufferfish", Item::new, new Item.Properties());
    public static final Item BONE_MEAL = register("bone_meal", BoneMealItem::new, new Item.Properties());
    public static final Item LADDER;

    static {
        for (Block block : BuiltInRegistries.BLOCK.stream().toList()) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            if (id.getNamespace().equals("minecraft") && block != Blocks.AIR && block != Blocks.WATER) {
                // This stub gives every other minecraft block a plain BlockItem under the block's
                // own path. In Minecraft some differ: the wheat crop's item is wheat_seeds, and
                // wheat is a plain item.
                register(id.getPath(), p -> new BlockItem(block, p), new Item.Properties());
            }
        }
        LADDER = Blocks.LADDER.asItem();
    }

    private Items() {}

    private static Item register(String path, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
        return BuiltInRegistries.ITEM.register(id, factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
