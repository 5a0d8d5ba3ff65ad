// Stand-in for the game's StateDefinition (stubs/): the properties of a block; states are made on demand from their values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;

    private StateDefinition(O owner, Map<String, Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = properties;
        this.factory = factory;
    }

    /** A state with each property at its first possible value. */
    public S any() {
        // Builds a new state through the factory on every call, while the game's StateDefinition
        // makes all its states once and any returns the same shared instance.
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties.values()) values.put(property, property.getPossibleValues().get(0));
        return factory.apply(owner, values);
    }

    public Property<?> getProperty(String name) { return properties.get(name); }

    public static final class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                for (Property<?> existing : properties) {
                    if (existing.getName().equals(property.getName())) throw new IllegalArgumentException("Duplicate property " + property);
                }
                properties.add(property);
            }
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            Map<String, Property<?>> byName = new LinkedHashMap<>();
            for (Property<?> property : properties) byName.put(property.getName(), property);
            return new StateDefinition<>(owner, byName, factory);
        }
    }
}
