// Stand-in for the game's DoubleBlockHalf (stubs/): the values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum DoubleBlockHalf implements StringRepresentable {
    UPPER,LOWER;

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
