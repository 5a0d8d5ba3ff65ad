// Stand-in for the game's RegistryAccess (stubs/): hands out the built-in registries by key.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILT_IN = new RegistryAccess() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            // A key outside the six registries kept here throws, though the game holds many more.
            Registry<?> registry = BuiltInRegistries.byKey(key);
            if (registry == null) throw new IllegalStateException("Missing registry: " + key);
            return (HolderLookup.RegistryLookup<T>) registry;
        }
    };
}
