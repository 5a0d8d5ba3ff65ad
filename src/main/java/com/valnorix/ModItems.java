/*
 * Registers the items: a block item for each ModBlocks holder, three single-stack items built by
 * their own item classes, and a plain stackable item. Reading ModBlocks fields here loads that
 * class, so its register and holders exist before these entries are declared. The block holders
 * themselves resolve only when the items are built, which happens after the block registry has
 * filled.
 */
package com.valnorix;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item holders for the "valnorix" namespace. Block items take their id from the block holder,
 * so each one shares its block's name and needs a matching ModBlocks entry.
 */
public final class ModItems {
    /**
     * No item is created until this register is attached to the mod event bus; the block item
     * factories then need the blocks to be registered already.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("valnorix");

    /**
     * A BlockItem with default properties, so it stacks to 64. The block cannot be broken and has
     * no loot table, so a placed core never gives this item back.
     */
    public static final DeferredItem<BlockItem> FORT_CORE = ITEMS.registerSimpleBlockItem(ModBlocks.FORT_CORE);
    public static final DeferredItem<BlockItem> GEMEENTEHUIS_CORE = ITEMS.registerSimpleBlockItem(ModBlocks.GEMEENTEHUIS_CORE);
    /**
     * stacksTo(1) limits each of these three items to one per slot. Their behaviour comes from the
     * item classes passed as factories, which receive the configured properties.
     */
    public static final DeferredItem<Item> FORT = ITEMS.registerItem("fort", FortItem::new, properties -> properties.stacksTo(1));
    public static final DeferredItem<Item> GEMEENTEHUIS = ITEMS.registerItem("gemeentehuis", TownHallItem::new, properties -> properties.stacksTo(1));
    public static final DeferredItem<Item> BUILDER_HUT = ITEMS.registerItem("builder_hut", BuilderHutItem::new, properties -> properties.stacksTo(1));
    /**
     * Each of the following lines gives one crown wood block its item form, in the same order as
     * ModBlocks. A block without a line here has no item.
     */
    public static final DeferredItem<BlockItem> CROWN_WOOD_LOG = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_LOG);
    public static final DeferredItem<BlockItem> CROWN_WOOD_LEAVES = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_LEAVES);
    public static final DeferredItem<BlockItem> CROWN_WOOD_SAPLING = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_SAPLING);
    public static final DeferredItem<BlockItem> CROWN_WOOD_PLANKS = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_PLANKS);
    public static final DeferredItem<BlockItem> CROWN_WOOD_STAIRS = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_STAIRS);
    public static final DeferredItem<BlockItem> CROWN_WOOD_SLAB = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_SLAB);
    public static final DeferredItem<BlockItem> CROWN_WOOD_FENCE = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_FENCE);
    public static final DeferredItem<BlockItem> CROWN_WOOD_FENCE_GATE = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_FENCE_GATE);
    public static final DeferredItem<BlockItem> CROWN_WOOD_DOOR = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_DOOR);
    public static final DeferredItem<BlockItem> CROWN_WOOD_TRAPDOOR = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_TRAPDOOR);
    public static final DeferredItem<BlockItem> CROWN_WOOD_PRESSURE_PLATE = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_PRESSURE_PLATE);
    public static final DeferredItem<BlockItem> CROWN_WOOD_BUTTON = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_WOOD_BUTTON);
    /**
     * The royal set mirrors the crown wood list one for one.
     */
    public static final DeferredItem<BlockItem> CROWN_ROYAL_LOG = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_LOG);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_LEAVES = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_LEAVES);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_SAPLING = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_SAPLING);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_PLANKS = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_PLANKS);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_STAIRS = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_STAIRS);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_SLAB = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_SLAB);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_FENCE = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_FENCE);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_FENCE_GATE = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_FENCE_GATE);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_DOOR = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_DOOR);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_TRAPDOOR = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_TRAPDOOR);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_PRESSURE_PLATE = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_PRESSURE_PLATE);
    public static final DeferredItem<BlockItem> CROWN_ROYAL_BUTTON = ITEMS.registerSimpleBlockItem(ModBlocks.CROWN_ROYAL_BUTTON);
    public static final DeferredItem<BlockItem> ROYAL_CROWN_TABLE = ITEMS.registerSimpleBlockItem(ModBlocks.ROYAL_CROWN_TABLE);
    /**
     * A plain Item with no behaviour of its own; 64 is the usual stack size, written out
     * explicitly here.
     */
    public static final DeferredItem<Item> COITS = ITEMS.registerItem("coits", Item::new, properties -> properties.stacksTo(64));

    /**
     * The class only holds static holders, so it is never instantiated.
     */
    private ModItems() {
    }
}
