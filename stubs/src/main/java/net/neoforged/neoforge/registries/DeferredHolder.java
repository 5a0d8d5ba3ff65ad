// Stand-in for NeoForge's DeferredHolder (stubs/): names a registry entry that exists once its registry is filled; get()
// throws before that.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final Identifier id;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
        return new DeferredHolder<>(registryKey, id);
    }

    public Identifier getId() { return id; }

    public ResourceKey<R> getKey() { return ResourceKey.create(registryKey, id); }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The registry is looked up again on every call, while NeoForge's DeferredHolder binds and
        // keeps the holder once it is found.
        Registry<?> registry = BuiltInRegistries.byKey(registryKey);
        Object value = registry == null ? null : registry.getValue(id);
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + getKey());
        return (T) value;
    }

    @Override public R value() { return get(); }
}
