// Stand-in for the game's StringRepresentable (stubs/): values that have a serialized name, as enum properties use.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
