// Stand-in for the game's NBT compound tag: a map from names to tags (type id 10) with
// Optional-returning typed getters and simple putters, as used for entity persistent data and
// structure files.
package net.minecraft.nbt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class CompoundTag implements Tag {
    /**
     * Keeps insertion order; the game's compound uses a hash map with no fixed key order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    /** The value truncated to int if a numeric tag is stored under the key; otherwise empty. */
    public Optional<Integer> getInt(String key) {
        return number(tags.get(key)).map(Number::intValue);
    }

    /** True when a numeric tag under the key is non-zero; empty if no numeric tag is there. */
    public Optional<Boolean> getBoolean(String key) {
        return number(tags.get(key)).map(n -> n.doubleValue() != 0);
    }

    public Optional<String> getString(String key) {
        return tags.get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty();
    }

    public Optional<CompoundTag> getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty();
    }

    public Optional<ListTag> getList(String key) {
        return tags.get(key) instanceof ListTag l ? Optional.of(l) : Optional.empty();
    }

    /** Stores the tag under the key, replacing any previous one; null key or tag is rejected. */
    public void put(String key, Tag tag) {
        if (key == null || tag == null) {
            throw new NullPointerException(key == null ? "key" : "tag");
        }
        tags.put(key, tag);
    }

    public void putInt(String key, int value) {
        put(key, new IntTag(value));
    }

    /** Stored as a byte tag of 1 or 0. */
    public void putBoolean(String key, boolean value) {
        put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    /** A read-only view of the keys. */
    public Set<String> keySet() {
        // Read-only here; the game returns its live key set.
        return Collections.unmodifiableSet(tags.keySet());
    }

    private static Optional<Number> number(Tag tag) {
        if (tag instanceof ByteTag t) {
            return Optional.of(t.value());
        } else if (tag instanceof ShortTag t) {
            return Optional.of(t.value());
        } else if (tag instanceof IntTag t) {
            return Optional.of(t.value());
        } else if (tag instanceof LongTag t) {
            return Optional.of(t.value());
        } else if (tag instanceof FloatTag t) {
            return Optional.of(t.value());
        } else if (tag instanceof DoubleTag t) {
            return Optional.of(t.value());
        }
        return Optional.empty();
    }
}
