// Stand-in for the game's NBT long tag: an immutable holder of one long value (type id 4).
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
}
