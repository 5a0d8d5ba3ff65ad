// Stand-in for the game's NBT short tag: an immutable holder of one short value (type id 2).
package net.minecraft.nbt;

public record ShortTag(short value) implements Tag {
    @Override
    public byte getId() {
        return 2;
    }

    @Override
    public ShortTag copy() {
        return this;
    }
}
