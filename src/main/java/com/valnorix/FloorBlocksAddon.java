/*
 * Registers two plank-like blocks, a stair and a slab for each, and a block item for all six
 * during the registry events, then lists the six items in the mod's creative tab. The annotation
 * lets the event bus find the static handlers below. Blocks and items are built directly from
 * their identifiers, and later steps find earlier entries by looking them up in the built-in
 * registries by id.
 */
package com.valnorix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "valnorix")
public final class FloorBlocksAddon {
    /**
     * Each identifier names both a block and the item that places it.
     */
    private static final Identifier FLOOR_BLOCK_1_ID = Identifier.fromNamespaceAndPath("valnorix", "floor_block_1");
    private static final Identifier FLOOR_BLOCK_2_ID = Identifier.fromNamespaceAndPath("valnorix", "floor_block_2");
    private static final Identifier FLOOR_BLOCK_1_STAIRS_ID = Identifier.fromNamespaceAndPath("valnorix", "floor_block_1_stairs");
    private static final Identifier FLOOR_BLOCK_2_STAIRS_ID = Identifier.fromNamespaceAndPath("valnorix", "floor_block_2_stairs");
    private static final Identifier FLOOR_BLOCK_1_SLAB_ID = Identifier.fromNamespaceAndPath("valnorix", "floor_block_1_slab");
    private static final Identifier FLOOR_BLOCK_2_SLAB_ID = Identifier.fromNamespaceAndPath("valnorix", "floor_block_2_slab");

    private FloorBlocksAddon() {
    }

    @SubscribeEvent
    private static void register(RegisterEvent event) {
        // RegisterEvent fires once for each registry, so each branch runs only on its matching
        // event.
        if (event.getRegistryKey().equals(Registries.BLOCK)) {
            event.register(Registries.BLOCK, helper -> {
                // Each Properties is given the same ResourceKey as the id it is registered under,
                // through setId, before the block is built.
                helper.register(FLOOR_BLOCK_1_ID, new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).setId(ResourceKey.create(Registries.BLOCK, FLOOR_BLOCK_1_ID))));
                helper.register(FLOOR_BLOCK_2_ID, new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).setId(ResourceKey.create(Registries.BLOCK, FLOOR_BLOCK_2_ID))));

                // Stairs take the default state of their base block by looking up its id, so the
                // two base blocks must be registered first in this callback.
                helper.register(FLOOR_BLOCK_1_STAIRS_ID, new StairBlock(BuiltInRegistries.BLOCK.getValue(FLOOR_BLOCK_1_ID).defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS).setId(ResourceKey.create(Registries.BLOCK, FLOOR_BLOCK_1_STAIRS_ID))));
                helper.register(FLOOR_BLOCK_2_STAIRS_ID, new StairBlock(BuiltInRegistries.BLOCK.getValue(FLOOR_BLOCK_2_ID).defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS).setId(ResourceKey.create(Registries.BLOCK, FLOOR_BLOCK_2_STAIRS_ID))));

                // Slabs copy oak slab properties and need no base block.
                helper.register(FLOOR_BLOCK_1_SLAB_ID, new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB).setId(ResourceKey.create(Registries.BLOCK, FLOOR_BLOCK_1_SLAB_ID))));
                helper.register(FLOOR_BLOCK_2_SLAB_ID, new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB).setId(ResourceKey.create(Registries.BLOCK, FLOOR_BLOCK_2_SLAB_ID))));
            });
        }

        if (event.getRegistryKey().equals(Registries.ITEM)) {
            // The items look up their blocks by id, so the block registry must already hold all
            // six entries when this runs.
            event.register(Registries.ITEM, helper -> {
                helper.register(FLOOR_BLOCK_1_ID, new BlockItem(BuiltInRegistries.BLOCK.getValue(FLOOR_BLOCK_1_ID), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, FLOOR_BLOCK_1_ID))));
                helper.register(FLOOR_BLOCK_2_ID, new BlockItem(BuiltInRegistries.BLOCK.getValue(FLOOR_BLOCK_2_ID), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, FLOOR_BLOCK_2_ID))));
                helper.register(FLOOR_BLOCK_1_STAIRS_ID, new BlockItem(BuiltInRegistries.BLOCK.getValue(FLOOR_BLOCK_1_STAIRS_ID), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, FLOOR_BLOCK_1_STAIRS_ID))));
                helper.register(FLOOR_BLOCK_2_STAIRS_ID, new BlockItem(BuiltInRegistries.BLOCK.getValue(FLOOR_BLOCK_2_STAIRS_ID), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, FLOOR_BLOCK_2_STAIRS_ID))));
                helper.register(FLOOR_BLOCK_1_SLAB_ID, new BlockItem(BuiltInRegistries.BLOCK.getValue(FLOOR_BLOCK_1_SLAB_ID), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, FLOOR_BLOCK_1_SLAB_ID))));
                helper.register(FLOOR_BLOCK_2_SLAB_ID, new BlockItem(BuiltInRegistries.BLOCK.getValue(FLOOR_BLOCK_2_SLAB_ID), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, FLOOR_BLOCK_2_SLAB_ID))));
            });
        }
    }

    @SubscribeEvent
    private static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Runs for every tab being built but adds entries only to the mod's own tab, in the order
        // accepted here.
        if (event.getTabKey().equals(CrownCreativeTab.TAB)) {
            event.accept(new ItemStack(BuiltInRegistries.ITEM.getValue(FLOOR_BLOCK_1_ID)));
            event.accept(new ItemStack(BuiltInRegistries.ITEM.getValue(FLOOR_BLOCK_2_ID)));
            event.accept(new ItemStack(BuiltInRegistries.ITEM.getValue(FLOOR_BLOCK_1_STAIRS_ID)));
            event.accept(new ItemStack(BuiltInRegistries.ITEM.getValue(FLOOR_BLOCK_2_STAIRS_ID)));
            event.accept(new ItemStack(BuiltInRegistries.ITEM.getValue(FLOOR_BLOCK_1_SLAB_ID)));
            event.accept(new ItemStack(BuiltInRegistries.ITEM.getValue(FLOOR_BLOCK_2_SLAB_ID)));
        }
    }
}
