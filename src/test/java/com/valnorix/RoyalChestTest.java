/*
 * Places a royal chest by using its registered item on the grass top at (300, GROUND, 0), so the
 * block lands one above. It checks that the block entity has 54 slots and that using it opens a
 * six-row ChestMenu. That menu must be backed by the very same block entity. An item put in the
 * last slot, index 53, is read back through the menu to show they share the container.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Job 14: a placed royal chest holds 54 slots and opens as a six-row chest named after its block.
 */
class RoyalChestTest {

    @Test
    void royalChestOpensAsSixRowChest() {
        ServerPlayer player = TestGame.playerAt(300.5, TestGame.GROUND + 1, 3.5);
        TestGame.hold(player, BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("valnorix", "roze_royal_chest")));
        TestGame.use(player, new BlockPos(300, TestGame.GROUND, 0), Direction.UP);
        BlockPos pos = new BlockPos(300, TestGame.GROUND + 1, 0);
        RoyalStorageBlockEntity chest = assertInstanceOf(RoyalStorageBlockEntity.class, TestGame.level().getBlockEntity(pos));
        assertEquals(54, chest.getContainerSize());
        chest.setItem(53, new ItemStack(Items.COD, 5));

        TestGame.use(player, pos, Direction.UP);
        ChestMenu menu = assertInstanceOf(ChestMenu.class, player.containerMenu);
        assertEquals(6, menu.getRowCount());
        assertSame(chest, menu.getContainer());
        assertEquals(5, menu.getContainer().getItem(53).getCount());
        assertEquals("block.valnorix.roze_royal_chest", player.menuTitle.getString());
        // The game is shared with other tests, so the screen opened by the use is cleared here.
        TestGame.client().setScreen(null);
    }
}
