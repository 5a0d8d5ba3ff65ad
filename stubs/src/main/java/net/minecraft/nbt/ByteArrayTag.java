// Stand-in for the game's NBT byte-array tag: holds a byte[] (type id 7); the constructor and the
// accessor copy the array so the tag cannot be changed from outside.
package net.minecraft.nbt;

public final class ByteArrayTag implements Tag {
    private final byte[] data;

    public ByteArrayTag(byte[] data) {
        this.data = data.clone();
    }

    public byte[] getAsByteArray() {
        return data.clone();
    }

    @Override
    public byte getId() {
        return 7;
    }

    @Override
    public ByteArrayTag copy() {
        return new ByteArrayTag(data);
    }
}
