// Stand-in for the game's NBT end tag: the marker (type id 0) that closes a compound in the
// binary format; it carries no value, so a single shared instance is used.
package net.minecraft.nbt;

public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {
    }

    @Override
    public byte getId() {
        return 0;
    }

    @Override
    public EndTag copy() {
        return this;
    }
}
