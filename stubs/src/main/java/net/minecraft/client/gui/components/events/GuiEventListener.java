// Stand-in for the game's GuiEventListener (stubs/): a GUI element that takes focus and keys.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.KeyEvent;

public interface GuiEventListener {
    void setFocused(boolean focused);

    boolean isFocused();

    default boolean keyPressed(KeyEvent event) { return false; }
}
