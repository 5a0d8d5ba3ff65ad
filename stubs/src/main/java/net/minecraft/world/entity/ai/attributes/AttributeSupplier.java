// Stand-in for the game's AttributeSupplier (stubs/): the base values of an entity type's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public final class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    public static Builder builder() { return new Builder(); }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double value = values.get(attribute.value());
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value());
        return value;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder add(Holder<Attribute> attribute, double value) { values.put(attribute.value(), value); return this; }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
