// Stand-in for the game's NBT byte tag: an immutable holder of one byte value (type id 1).
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
}
