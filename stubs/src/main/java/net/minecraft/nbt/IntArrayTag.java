// Stand-in for the game's NBT int-array tag (type id 11): holds the array read from a file.
package net.minecraft.nbt;

public record IntArrayTag(int[] data) implements Tag {
}
