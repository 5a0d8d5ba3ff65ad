// Stand-in for the game's SlabType (stubs/): the values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum SlabType implements StringRepresentable {
    TOP,BOTTOM,DOUBLE;

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
