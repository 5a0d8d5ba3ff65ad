// Stand-in for the game's DataComponents (stubs/): the item data kinds the stand-in keeps.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;

public final class DataComponents {
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("minecraft:food");

    private DataComponents() {}
}
