// Stand-in for the game's NBT size accounter: the game uses it to cap how much memory reading
// NBT may take; here it only exists so callers can pass the "no limit" instance, and it tracks
// nothing.
package net.minecraft.nbt;

public final class NbtAccounter {
    private static final NbtAccounter UNLIMITED = new NbtAccounter();

    private NbtAccounter() {
    }

    public static NbtAccounter unlimitedHeap() {
        return UNLIMITED;
    }
}
