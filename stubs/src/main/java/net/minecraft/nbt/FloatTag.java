// Stand-in for the game's NBT float tag: an immutable holder of one float value (type id 5).
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
}
