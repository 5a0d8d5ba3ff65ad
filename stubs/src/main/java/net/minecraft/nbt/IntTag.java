// Stand-in for the game's NBT int tag: an immutable holder of one int value (type id 3).
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
}
