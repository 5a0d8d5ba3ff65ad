// Stand-in for the game's AbstractContainerMenu (stubs/): a menu with its data slots; the client's copy gets them through setData.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }

    /** Data slot values, in the order they were added; the host syncs these. */
    public int getDataCount() { return dataSlots.stream().mapToInt(ContainerData::getCount).sum(); }

    public int getData(int id) {
        for (ContainerData data : dataSlots) {
            if (id < data.getCount()) return data.get(id);
            id -= data.getCount();
        }
        throw new IndexOutOfBoundsException();
    }

    public void setData(int id, int value) {
        for (ContainerData data : dataSlots) {
            if (id < data.getCount()) { data.set(id, value); return; }
            id -= data.getCount();
        }
        throw new IndexOutOfBoundsException();
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);
}
