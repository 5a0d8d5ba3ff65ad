// Stand-in for the game's NBT list tag: an ordered, growable list of tags (type id 9) with
// index-based access and Optional-returning typed getters for compound and int elements.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public ListTag() {
    }

    public int size() {
        return list.size();
    }

    /** Appends the tag; null is rejected. */
    public boolean add(Tag tag) {
        if (tag == null) {
            throw new NullPointerException("tag");
        }
        return list.add(tag);
    }

    /** The element at the index if it is a compound; empty if out of range or another type. */
    public Optional<CompoundTag> getCompound(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound) {
            return Optional.of(compound);
        }
        return Optional.empty();
    }

    /** The element at the index if it is an int tag; empty if out of range or another type. */
    public Optional<Integer> getInt(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof IntTag intTag) {
            return Optional.of(intTag.value());
        }
        return Optional.empty();
    }
}
