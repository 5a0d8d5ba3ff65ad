/*
 * Block entity that holds a 54-slot inventory, opens as a six-row chest menu and takes its title
 * from its block. Its type is a static set by setType during block entity registration, and the
 * constructor passes that static to the base class. So setType must run before any instance is
 * built, or the constructor receives null.
 */
package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class RoyalStorageBlockEntity extends BaseContainerBlockEntity {
    /**
     * Six rows of nine slots, which matches the ChestMenu.sixRows layout in createMenu.
     */
    public static final int SIZE = 54;
    static BlockEntityType<RoyalStorageBlockEntity> TYPE;

    /**
     * Starts as 54 empty stacks. NonNullList forbids null entries, so ItemStack.EMPTY marks a free
     * slot.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);

    public RoyalStorageBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    static void setType(BlockEntityType<RoyalStorageBlockEntity> type) { TYPE = type; }

    @Override public int getContainerSize() { return SIZE; }
    @Override protected NonNullList<ItemStack> getItems() { return items; }
    @Override protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    /**
     * The default title is the block's translated name, so each of the two royal chests shows its
     * own name.
     */
    @Override protected Component getDefaultName() { return Component.translatable(getBlockState().getBlock().getDescriptionId()); }
    @Override protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) { return ChestMenu.sixRows(containerId, inventory, this); }
}
