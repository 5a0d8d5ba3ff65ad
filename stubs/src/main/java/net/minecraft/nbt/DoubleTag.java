// Stand-in for the game's NBT double tag: an immutable holder of one double value (type id 6).
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
}
