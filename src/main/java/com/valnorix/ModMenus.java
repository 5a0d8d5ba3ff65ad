/*
 * Registers a single menu type whose instances are built by the TownHallCreateMenu constructor.
 */
package com.valnorix;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(Registries.MENU, "valnorix");

    /**
     * DEFAULT_FLAGS makes the menu available in every world, with no experimental feature flag
     * needed.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<TownHallCreateMenu>> TOWN_HALL_CREATE =
        MENUS.register("town_hall_create", () -> new MenuType<>(TownHallCreateMenu::new, FeatureFlags.DEFAULT_FLAGS));

    private ModMenus() {
    }
}
