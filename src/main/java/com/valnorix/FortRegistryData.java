/*
 * Keeps fort names per position in the level's saved data, as a string map whose keys are a
 * position long in decimal. The codec converts between that map and this object, and get loads the
 * data from the level's storage or creates it empty. Mutators mark the data dirty only when
 * something actually changed, which is what makes the game write it back.
 */
package com.valnorix;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class FortRegistryData extends SavedData {

    private static final Identifier ID = Identifier.fromNamespaceAndPath("valnorix", "fort_registry");
    private static final Codec<Map<String, String>> MAP_CODEC =
        Codec.unboundedMap(Codec.STRING, Codec.STRING);

    /**
     * Decoding goes through the private constructor, which copies into a new HashMap so the loaded
     * map can be changed.
     */
    private static final Codec<FortRegistryData> CODEC =
        MAP_CODEC.xmap(FortRegistryData::new, data -> data.forts);

    public static final SavedDataType<FortRegistryData> TYPE =
        new SavedDataType<>(ID, FortRegistryData::new, CODEC);

    private final Map<String, String> forts;

    public FortRegistryData() {
        this(new HashMap<>());
    }

    private FortRegistryData(Map<String, String> forts) {
        this.forts = new HashMap<>(forts);
    }

    public static FortRegistryData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    /**
     * Keys are Long.toString of the position, so 12345 is stored as "12345".
     */
    public boolean isRegistered(long pos) {
        return forts.containsKey(Long.toString(pos));
    }

    /**
     * Returns an empty string for a position with no entry.
     */
    public String getName(long pos) {
        return forts.getOrDefault(Long.toString(pos), "");
    }

    /**
     * Returns a read-only snapshot; later registrations do not show in it.
     */
    public Map<String, String> getForts() {
        return Collections.unmodifiableMap(new HashMap<>(forts));
    }

    /**
     * Removes every entry with exactly this name and returns how many were removed; nothing is
     * marked dirty when none match.
     */
    public int removeByName(String name) {
        int removed = 0;
        Iterator<Map.Entry<String, String>> iterator = forts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getValue().equals(name)) {
                iterator.remove();
                removed++;
            }
        }
        if (removed > 0) {
            setDirty();
        }
        return removed;
    }

    /**
     * name must not be null because equals is called on it. A first registration always marks
     * dirty, since old is null, while re-registering the same name does not.
     */
    public void register(long pos, String name) {
        String key = Long.toString(pos);
        String old = forts.put(key, name);
        if (!name.equals(old)) {
            setDirty();
        }
    }
}
