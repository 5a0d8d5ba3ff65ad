// Stand-in for the game's MenuType (stubs/): makes the client's copy of a menu of this type.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>((id, inv) -> new ChestMenu(MenuType.GENERIC_9x3, id, inv, 3), FeatureFlagSet.of());
    public static final MenuType<ChestMenu> GENERIC_9x6 = new MenuType<>((id, inv) -> new ChestMenu(MenuType.GENERIC_9x6, id, inv, 6), FeatureFlagSet.of());

    private final MenuSupplier<T> constructor;

    /**
     * Required features are dropped here; the game's menu type keeps them.
     */
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) { this.constructor = constructor; }

    public T create(int containerId, Inventory inventory) { return constructor.create(containerId, inventory); }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
