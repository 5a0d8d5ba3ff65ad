// Stand-in for the game's NBT base type: the interface every NBT tag implements.
package net.minecraft.nbt;

public interface Tag {
}
