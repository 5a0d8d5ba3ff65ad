// Stand-in for the game's Registry (stubs/): an ordered id -> value map; entries are added by the loader's RegisterEvent.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> idOf = new java.util.IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /** Host side: adds an entry; an id can be taken once. */
    public <V extends T> V register(Identifier id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.identifier());
        byId.put(id, value);
        idOf.put(value, id);
        return value;
    }

    /**
     * An unknown id gives null in every registry here; in the game the block, item and entity type
     * registries are defaulted and give their default entry.
     */
    public T getValue(Identifier id) { return byId.get(id); }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        T value = byId.get(id);
        return value == null ? Optional.empty() : Optional.of(new Holder.Reference<>(ResourceKey.create(key, id), value));
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) { return get(entry.identifier()); }

    public Identifier getKey(T value) { return idOf.get(value); }

    public boolean containsKey(Identifier id) { return byId.containsKey(id); }

    public Stream<T> stream() { return byId.values().stream(); }
}
