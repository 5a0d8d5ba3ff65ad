// Stand-in for the game's MutableComponent (stubs/): a text (or translation key) with its formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String text;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    public MutableComponent withStyle(ChatFormatting formatting) { style.add(formatting); return this; }

    /** Host side: the formatting applied, in order. */
    public List<ChatFormatting> getStyle() { return List.copyOf(style); }

    /** No language files are loaded, so a translatable component reads as its key. */
    @Override public String getString() { return text; }

    @Override public String toString() { return text; }
}
