// Stand-in for the game's StairsShape (stubs/): the values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum StairsShape implements StringRepresentable {
    STRAIGHT,INNER_LEFT,INNER_RIGHT,OUTER_LEFT,OUTER_RIGHT;

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
