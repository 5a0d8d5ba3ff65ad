// Stand-in for the game's Component (stubs/): chat text, literal or translatable, with a style.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text); }

    static MutableComponent translatable(String key) { return new MutableComponent(key); }
}
