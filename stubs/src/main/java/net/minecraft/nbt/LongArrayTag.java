// Stand-in for the game's NBT long-array tag: holds a long[] (type id 12); the constructor and the
// accessor copy the array so the tag cannot be changed from outside.
package net.minecraft.nbt;

public final class LongArrayTag implements Tag {
    private final long[] data;

    public LongArrayTag(long[] data) {
        this.data = data.clone();
    }

    public long[] getAsLongArray() {
        return data.clone();
    }

    @Override
    public byte getId() {
        return 12;
    }

    @Override
    public LongArrayTag copy() {
        return new LongArrayTag(data);
    }
}
