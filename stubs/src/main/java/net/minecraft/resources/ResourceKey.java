// Stand-in for the game's ResourceKey (stubs/): a registry id plus an entry id, compared by value.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) {
        return new ResourceKey<>(registryKey.identifier(), id);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "root"), id);
    }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + identifier + "]"; }
}
