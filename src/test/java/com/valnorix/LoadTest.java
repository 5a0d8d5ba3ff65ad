/*
 * Boots the test client and checks the mod's registrations, its login chat, the order of its
 * creative tab and its client hooks. Registry checks read the DeferredHolder entries and look up
 * paths under the mod id in BuiltInRegistries. The tab test builds the tab contents through
 * ModLoader and compares the positions of item ids. The last test opens the town hall menu on the
 * server player and expects the matching screen on the client.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.valnorix.client.BuilderRenderer;
import com.valnorix.client.FishermanRenderer;
import com.valnorix.client.LumberjackRenderer;
import com.valnorix.client.TownHallCreateScreen;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Jobs 1, 2, 3 and 16: the mod loads with every registry entry, greets the player, fills its tab
 * and wires its client parts.
 */
class LoadTest {

    /**
     * Every path below is looked up in the mod's own namespace.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ValnoRix.MOD_ID, path);
    }

    @Test
    void everyRegistryEntryExists() {
        // Booting the client first makes sure registration has run before any holder is read.
        TestGame.client();
        // Each holder must resolve to a value, and its id is the failure message, so a failure
        // names the missing entry.
        for (DeferredHolder<?, ?> holder : ModBlocks.BLOCKS.getEntries()) {
            assertNotNull(holder.get(), holder.getId().toString());
        }
        for (DeferredHolder<?, ?> holder : ModItems.ITEMS.getEntries()) {
            assertNotNull(holder.get(), holder.getId().toString());
        }
        // Each of these paths needs both a block and an item, and the item must be a BlockItem.
        for (String path : List.of("castle_stone", "castle_stone_stairs", "castle_stone_slab", "royal_grey_stone",
                "royal_grey_stone_stairs", "royal_grey_stone_slab", "floor_block_1", "floor_block_2_slab",
                "crown_life_banner",
                "roze_planks", "blue_stone_slab", "roze_royal_chest", "blue_royal_chest")) {
            assertNotNull(BuiltInRegistries.BLOCK.getValue(id(path)), path);
            assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(id(path)), path);
        }
        // The crops must be CrownCropBlock instances, not just any block.
        for (String path : List.of("strawberry_crop", "crown_wheat_crop", "coffee_crop", "cherry_tea_crop")) {
            assertInstanceOf(CrownCropBlock.class, BuiltInRegistries.BLOCK.getValue(id(path)), path);
        }
        for (String path : List.of("strawberry_seed", "strawberry", "crown_wheat_seed", "crown_wheat", "coffee_seed",
                "coffee_bean", "cherry_tea_seed", "cherry_tea_leaves")) {
            assertNotNull(BuiltInRegistries.ITEM.getValue(id(path)), path);
        }
        // The royal_storage block entity type must accept the roze royal chest's default state as
        // valid.
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("royal_storage"))
                .isValid(BuiltInRegistries.BLOCK.getValue(id("roze_royal_chest")).defaultBlockState()));
        for (var type : List.of(ModEntities.BUILDER.get(), ModEntities.LUMBERJACK.get(), ModEntities.FISHERMAN.get())) {
            // All three worker types get a base follow range of 32 in their default attributes.
            assertEquals(32.0, DefaultAttributes.getSupplier(type).getBaseValue(Attributes.FOLLOW_RANGE));
        }
        assertEquals(ModMenus.TOWN_HALL_CREATE.get(), BuiltInRegistries.MENU.getValue(id("town_hall_create")));
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("crown_and_life"));
        assertEquals("Crown & Life", tab.getDisplayName().getString());
        // The tab is titled Crown & Life and uses the coits item as its icon.
        assertEquals(ModItems.COITS.get(), tab.getIconItem().getItem());
    }

    @Test
    void playerIsWelcomedOnLogin() {
        // The greeting is the first chat entry. Entries 1 to 6 form the block that follows
        // (subList's end is exclusive).
        List<Component> chat = TestGame.player().getChat();
        assertEquals("? Welkom in Crown & Life!", chat.get(0).getString());
        assertEquals(List.of(ChatFormatting.RED), ((MutableComponent) chat.get(0)).getStyle());
        List<String> block = chat.subList(1, 7).stream().map(Component::getString).toList();
        assertTrue(block.get(0).startsWith("\u2501"), block.toString());
        assertEquals("🏰 Crown & Life DEMO", block.get(1));
        assertEquals("https://chat.example/invite", block.get(4));
        assertEquals("Thank you for helping us test and build Crown & Life! 👑", block.get(5));
    }

    @Test
    void tabListsDisplayItemsThenAddonEntries() {
        TestGame.client();
        // buildTabContents returns the stacks in display order, which are then mapped to their
        // registry ids.
        List<ItemStack> contents = ModLoader.buildTabContents(CrownCreativeTab.TAB);
        List<Identifier> ids = contents.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem())).toList();
        assertEquals(id("coits"), ids.get(0));
        assertEquals(id("crown_wood_log"), ids.get(1));
        // The display items end at cherry_tea_leaves, and each listed addon item must come after
        // it.
        int displayEnd = ids.indexOf(id("cherry_tea_leaves"));
        for (String addon : List.of("castle_stone", "crown_life_banner", "floor_block_1", "royal_grey_stone",
                "roze_planks", "blue_royal_chest")) {
            assertTrue(ids.indexOf(id(addon)) > displayEnd, addon + " in " + ids);
        }
    }

    @Test
    void clientWiringHasRenderersAndTheTownHallScreen() {
        // Each worker entity type must map to its own renderer class.
        var renderers = TestGame.client().entityRenderers();
        assertInstanceOf(BuilderRenderer.class, renderers.get(ModEntities.BUILDER.get()));
        assertInstanceOf(LumberjackRenderer.class, renderers.get(ModEntities.LUMBERJACK.get()));
        assertInstanceOf(FishermanRenderer.class, renderers.get(ModEntities.FISHERMAN.get()));

        // Opening the menu with a fixed fort position and registered false on the server player
        // must put a TownHallCreateScreen on the client.
        TestGame.player().openMenu(new SimpleMenuProvider(
                (id, inventory, player) -> new TownHallCreateMenu(id, inventory, new BlockPos(1, 2, 3), false),
                Component.literal("Gemeentehuis")));
        assertInstanceOf(TownHallCreateScreen.class, TestGame.client().screen);
        // Closes the screen so later client tests start without it.
        TestGame.client().setScreen(null);
    }
}
