// Stand-in for the game's NBT long-array tag (type id 12): holds the array read from a file.
package net.minecraft.nbt;

public record LongArrayTag(long[] data) implements Tag {
}
