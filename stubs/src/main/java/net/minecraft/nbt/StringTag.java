// Stand-in for the game's NBT string tag: an immutable holder of one String value (type id 8).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public StringTag {
        java.util.Objects.requireNonNull(value, "value");
    }
}
