/*
 * Creates deferred block and item registers for the valnorix namespace and declares one crown
 * table block with a same-named block item. The block and item objects are built when the
 * registers run, not when the class loads.
 */
package com.valnorix;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class RoyalCrownTableRegistry {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("valnorix");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("valnorix");

    /**
     * Registered as a plain Block, copying oak plank properties with hardness 2.5 and blast
     * resistance 6.0. noOcclusion keeps neighbouring faces from being culled against it.
     */
    public static final DeferredBlock<Block> ROYAL_CROWN_TABLE =
        BLOCKS.registerBlock(
            "royal_crown_table",
            Block::new,
            () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)
                .strength(2.5f, 6.0f)
                .noOcclusion()
        );

    /**
     * registerSimpleBlockItem reuses the block's name for the item.
     */
    public static final DeferredItem<BlockItem> ROYAL_CROWN_TABLE_ITEM =
        ITEMS.registerSimpleBlockItem(ROYAL_CROWN_TABLE);

    private RoyalCrownTableRegistry() {}
}
