/*
 * Registers a stone building set of a full block, stairs and slab, each with a matching block
 * item, and adds all three to the mod's creative tab. On the block registry event the three blocks
 * are built in a fixed order and kept in static fields; on the item registry event each field is
 * wrapped in a BlockItem under the same identifier. The tab handler reads those fields and adds
 * whichever ones are set, in block, stairs, slab order.
 */
package com.valnorix;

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
public final class CrownRoofStoneAddon {

    /**
     * Each identifier serves as both the block and the item registry name, which is why every id
     * has a block key and an item key.
     */
    private static final Identifier BLOCK_ID =
            Identifier.fromNamespaceAndPath("valnorix", "royal_grey_stone");

    private static final Identifier STAIRS_ID =
            Identifier.fromNamespaceAndPath("valnorix", "royal_grey_stone_stairs");

    private static final Identifier SLAB_ID =
            Identifier.fromNamespaceAndPath("valnorix", "royal_grey_stone_slab");

    private static final ResourceKey<Block> BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BLOCK_ID);

    private static final ResourceKey<Block> STAIRS_KEY =
            ResourceKey.create(Registries.BLOCK, STAIRS_ID);

    private static final ResourceKey<Block> SLAB_KEY =
            ResourceKey.create(Registries.BLOCK, SLAB_ID);

    private static final ResourceKey<Item> BLOCK_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BLOCK_ID);

    private static final ResourceKey<Item> STAIRS_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, STAIRS_ID);

    private static final ResourceKey<Item> SLAB_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, SLAB_ID);

    /**
     * These fields link the block callback to the item callback and tab handler; they remain null
     * until the block registry event has run.
     */
    private static Block block;
    private static Block stairs;
    private static Block slab;

    private CrownRoofStoneAddon() {
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        if (event.getRegistryKey().equals(Registries.BLOCK)) {
            event.register(Registries.BLOCK, helper -> {

                // All three blocks copy stone properties with hardness 1.5 and blast resistance
                // 6.0, so they break and resist explosions alike.
                block = new Block(
                        BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
                                .strength(1.5F, 6.0F)
                                .setId(BLOCK_KEY)
                );

                helper.register(BLOCK_ID, block);

                // The stairs take the full block's default state as their base, so the full block
                // must be created before this line.
                stairs = new StairBlock(
                        block.defaultBlockState(),
                        BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
                                .strength(1.5F, 6.0F)
                                .setId(STAIRS_KEY)
                );

                helper.register(STAIRS_ID, stairs);

                slab = new SlabBlock(
                        BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
                                .strength(1.5F, 6.0F)
                                .setId(SLAB_KEY)
                );

                helper.register(SLAB_ID, slab);
            });

            // Returning here keeps a block-registry call from also running the item branch.
            return;
        }

        if (event.getRegistryKey().equals(Registries.ITEM)) {
            // Each BlockItem reads a field filled in the block callback, so this relies on blocks
            // being registered before items.
            event.register(Registries.ITEM, helper -> {
                helper.register(
                        BLOCK_ID,
                        new BlockItem(
                                block,
                                new Item.Properties().setId(BLOCK_ITEM_KEY)
                        )
                );

                helper.register(
                        STAIRS_ID,
                        new BlockItem(
                                stairs,
                                new Item.Properties().setId(STAIRS_ITEM_KEY)
                        )
                );

                helper.register(
                        SLAB_ID,
                        new BlockItem(
                                slab,
                                new Item.Properties().setId(SLAB_ITEM_KEY)
                        )
                );
            });
        }
    }

    @SubscribeEvent
    public static void addToValnoRixTab(BuildCreativeModeTabContentsEvent event) {
        // Only the mod's own tab receives these entries; every other tab is left unchanged.
        if (!event.getTabKey().equals(CrownCreativeTab.TAB)) {
            return;
        }

        // Each entry is guarded separately, so a block left unset is skipped without affecting the
        // others.
        if (block != null) {
            event.accept(new ItemStack(block));
        }

        if (stairs != null) {
            event.accept(new ItemStack(stairs));
        }

        if (slab != null) {
            event.accept(new ItemStack(slab));
        }
    }
}
