package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

/**
 * Menu behind the town hall screen. The fort position and the registered flag reach the client
 * through the data slots; x and z are split in 16-bit halves because data slots are sent as shorts.
 */
public final class TownHallCreateMenu extends AbstractContainerMenu {
    /**
     * Indices into the data slots; the size passed to SimpleContainerData must cover all six.
     */
    private static final int X_LOW = 0, X_HIGH = 1, Y = 2, Z_LOW = 3, Z_HIGH = 4, REGISTERED = 5;

    private final ContainerData data;

    /**
     * Client side: the values arrive through the data slots.
     */
    public TownHallCreateMenu(int containerId, Inventory inventory) {
        // The zero position and false are overwritten when the server's data slot values arrive,
        // so getFortPos only means something after that sync.
        this(containerId, inventory, BlockPos.ZERO, false);
    }

    public TownHallCreateMenu(int containerId, Inventory inventory, BlockPos fortPos, boolean registered) {
        super(ModMenus.TOWN_HALL_CREATE.get(), containerId);
        this.data = new SimpleContainerData(6);
        // Example: x = 70000 gives low 4464 and high 1; x = -5 gives low 65531 and high -1,
        // because >> keeps the sign.
        data.set(X_LOW, fortPos.getX() & 0xFFFF);
        data.set(X_HIGH, fortPos.getX() >> 16);
        // Y is not split, so it has to fit in a short.
        data.set(Y, fortPos.getY());
        data.set(Z_LOW, fortPos.getZ() & 0xFFFF);
        data.set(Z_HIGH, fortPos.getZ() >> 16);
        data.set(REGISTERED, registered ? 1 : 0);
        addDataSlots(data);
    }

    public BlockPos getFortPos() {
        // The & 0xFFFF undoes sign extension of the low half: 65531 arrives as -5 and masks back
        // to 65531, and with high -1 the result is -5 again.
        return new BlockPos(
                (data.get(X_LOW) & 0xFFFF) | (data.get(X_HIGH) << 16),
                data.get(Y),
                (data.get(Z_LOW) & 0xFFFF) | (data.get(Z_HIGH) << 16));
    }

    public boolean isRegistered() {
        return data.get(REGISTERED) != 0;
    }

    public void setRegistered() {
        // Changes only this side's copy; on the server the value reaches the client with the next
        // data slot sync.
        data.set(REGISTERED, 1);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // No item slots are added, so shift-click has nothing to move.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
