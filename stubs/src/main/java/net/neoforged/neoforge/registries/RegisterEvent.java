// Stand-in for NeoForge's RegisterEvent (stubs/): posted on the mod bus once per registry; register() adds entries to that
// registry only.
package net.neoforged.neoforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) { this.registry = registry; }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.key(); }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
        if (registryKey.equals(registry.key())) {
            Registry<T> target = (Registry<T>) registry;
            consumer.accept(target::register);
        }
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(Identifier name, T value);

        default void register(ResourceKey<T> key, T value) { register(key.identifier(), value); }
    }
}
