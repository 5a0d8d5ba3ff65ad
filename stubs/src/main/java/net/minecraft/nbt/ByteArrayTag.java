// Stand-in for the game's NBT byte-array tag (type id 7): holds the array read from a file.
package net.minecraft.nbt;

public record ByteArrayTag(byte[] data) implements Tag {
}
