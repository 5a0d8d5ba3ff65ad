// Stand-in for the game's NBT base type: the interface every NBT tag implements, giving its
// type id (as written in the binary format) and a copy of the tag.
package net.minecraft.nbt;

public interface Tag {
    /** The binary type id of this tag (0 = end, 1 = byte, ..., 12 = long array). */
    byte getId();

    /** A copy of this tag; immutable tags may return themselves. */
    Tag copy();
}
