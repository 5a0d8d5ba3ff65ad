// Stand-in for the game's NBT int-array tag: holds a int[] (type id 11); the constructor and the
// accessor copy the array so the tag cannot be changed from outside.
package net.minecraft.nbt;

public final class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        this.data = data.clone();
    }

    public int[] getAsIntArray() {
        return data.clone();
    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public IntArrayTag copy() {
        return new IntArrayTag(data);
    }
}
