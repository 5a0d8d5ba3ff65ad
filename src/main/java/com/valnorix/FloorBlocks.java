/*
 * Declares two blocks that copy oak planks' properties, each with a plain block item, through the
 * mod's shared deferred block and item registers.
 */
package com.valnorix;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

public final class FloorBlocks {
    public static final DeferredBlock<Block> FLOOR_BLOCK_1 = ModBlocks.BLOCKS.registerBlock("floor_block_1",
            Block::new,
            () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS));

    public static final DeferredBlock<Block> FLOOR_BLOCK_2 = ModBlocks.BLOCKS.registerBlock("floor_block_2",
            Block::new,
            () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS));

    public static final DeferredItem<BlockItem> FLOOR_BLOCK_1_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem(FLOOR_BLOCK_1);

    public static final DeferredItem<BlockItem> FLOOR_BLOCK_2_ITEM =
            ModItems.ITEMS.registerSimpleBlockItem(FLOOR_BLOCK_2);

    private FloorBlocks() {
    }

    /**
     * The entries are added when this class initializes, so calling this empty method, which loads
     * the class, is enough to register them.
     */
    public static void register() {
    }
}
