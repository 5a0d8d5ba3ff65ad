// Stand-in for the game's DimensionDataStorage (stubs/): keeps one instance of each saved data type for a level.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        // Always calls the constructor; the game first tries to read saved data from disk.
        return (T) cache.computeIfAbsent(type, t -> t.constructor().get());
    }
}
