// Stand-in for the game's DoorHingeSide (stubs/): the values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum DoorHingeSide implements StringRepresentable {
    LEFT,RIGHT;

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
