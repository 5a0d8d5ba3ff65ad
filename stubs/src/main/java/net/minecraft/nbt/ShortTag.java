// Stand-in for the game's NBT short tag: an immutable holder of one short value (type id 2).
package net.minecraft.nbt;

public record ShortTag(short value) implements Tag {
}
