// Stand-in for the game's ChestType (stubs/): the values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum ChestType implements StringRepresentable {
    SINGLE,LEFT,RIGHT;

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
