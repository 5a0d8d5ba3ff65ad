/*
 * Adds a castle stone block with matching stairs and slab, their block items, and entries in the
 * mod's creative tab. RegisterEvent fires once per registry, so register splits on the registry
 * key. The block branch builds the blocks and keeps them in static fields. The item branch wraps
 * those same fields in BlockItems, so it depends on the block registry being handled first, as
 * NeoForge does. addToValnoRixTab reads the same fields and skips any that are still null.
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

/**
 * Subscribes its static methods to the mod bus for this mod id, so register and
 * addToValnoRixTab run without any manual listener setup.
 */
@EventBusSubscriber(modid = ValnoRix.MOD_ID)
public final class CastleStoneAddon {
    /**
     * Each identifier names both a block and its item; the keys below pair it with the block and
     * item registries.
     */
    private static final Identifier CASTLE_STONE_ID =
            Identifier.fromNamespaceAndPath(ValnoRix.MOD_ID, "castle_stone");
    private static final Identifier CASTLE_STONE_STAIRS_ID =
            Identifier.fromNamespaceAndPath(ValnoRix.MOD_ID, "castle_stone_stairs");
    private static final Identifier CASTLE_STONE_SLAB_ID =
            Identifier.fromNamespaceAndPath(ValnoRix.MOD_ID, "castle_stone_slab");

    /**
     * These keys go into setId so each block's properties carry their registry name before the
     * block is constructed.
     */
    private static final ResourceKey<Block> CASTLE_STONE_KEY =
            ResourceKey.create(Registries.BLOCK, CASTLE_STONE_ID);
    private static final ResourceKey<Block> CASTLE_STONE_STAIRS_KEY =
            ResourceKey.create(Registries.BLOCK, CASTLE_STONE_STAIRS_ID);
    private static final ResourceKey<Block> CASTLE_STONE_SLAB_KEY =
            ResourceKey.create(Registries.BLOCK, CASTLE_STONE_SLAB_ID);

    /**
     * Item keys share the block identifiers, so each item registers under the same name as the
     * block it places.
     */
    private static final ResourceKey<Item> CASTLE_STONE_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, CASTLE_STONE_ID);
    private static final ResourceKey<Item> CASTLE_STONE_STAIRS_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, CASTLE_STONE_STAIRS_ID);
    private static final ResourceKey<Item> CASTLE_STONE_SLAB_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, CASTLE_STONE_SLAB_ID);

    /**
     * Null until the block registry event runs; the item branch and the tab handler both read
     * these fields afterwards.
     */
    private static Block castleStone;
    private static Block castleStoneStairs;
    private static Block castleStoneSlab;

    private CastleStoneAddon() {}

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // Only the block registry is handled here; the early return keeps this event from also
        // being checked against the item registry.
        if (event.getRegistryKey().equals(Registries.BLOCK)) {
            event.register(Registries.BLOCK, helper -> {
                // ofFullCopy takes every property of vanilla stone, so hardness, sound and tool
                // needs match stone.
                castleStone = new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
                        .setId(CASTLE_STONE_KEY));
                helper.register(CASTLE_STONE_ID, castleStone);

                // The stairs use castleStone's default state as their base state, so castleStone
                // must be built before this line within the lambda.
                castleStoneStairs = new StairBlock(castleStone.defaultBlockState(),
                        BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_STAIRS)
                                .setId(CASTLE_STONE_STAIRS_KEY));
                helper.register(CASTLE_STONE_STAIRS_ID, castleStoneStairs);

                castleStoneSlab = new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_SLAB)
                        .setId(CASTLE_STONE_SLAB_KEY));
                helper.register(CASTLE_STONE_SLAB_ID, castleStoneSlab);
            });
            return;
        }

        // The items wrap the static block fields set in the block branch; if that branch had not
        // run, each BlockItem would receive null.
        if (event.getRegistryKey().equals(Registries.ITEM)) {
            event.register(Registries.ITEM, helper -> {
                helper.register(CASTLE_STONE_ID, new BlockItem(castleStone,
                        new Item.Properties().setId(CASTLE_STONE_ITEM_KEY)));
                helper.register(CASTLE_STONE_STAIRS_ID, new BlockItem(castleStoneStairs,
                        new Item.Properties().setId(CASTLE_STONE_STAIRS_ITEM_KEY)));
                helper.register(CASTLE_STONE_SLAB_ID, new BlockItem(castleStoneSlab,
                        new Item.Properties().setId(CASTLE_STONE_SLAB_ITEM_KEY)));
            });
        }
    }

    @SubscribeEvent
    public static void addToValnoRixTab(BuildCreativeModeTabContentsEvent event) {
        // Only the mod's own tab is filled; each null check leaves out a block that was never
        // registered rather than creating a stack from null.
        if (event.getTabKey().equals(CrownCreativeTab.TAB)) {
            if (castleStone != null) {
                event.accept(new ItemStack(castleStone));
            }
            if (castleStoneStairs != null) {
                event.accept(new ItemStack(castleStoneStairs));
            }
            if (castleStoneSlab != null) {
                event.accept(new ItemStack(castleStoneSlab));
            }
        }
    }
}
