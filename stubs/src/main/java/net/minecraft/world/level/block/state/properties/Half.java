// Stand-in for the game's Half (stubs/): the values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum Half implements StringRepresentable {
    TOP,BOTTOM;

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
