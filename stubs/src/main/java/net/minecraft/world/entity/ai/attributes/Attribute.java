// Stand-in for the game's Attribute (stubs/): a named mob attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String name;

    public Attribute(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
