// Stand-in for the game's KeyMapping (stubs/): an action bound to one key.
package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;

public class KeyMapping {
    private final int key;

    public KeyMapping(int key) { this.key = key; }

    public boolean matches(KeyEvent event) { return event.key() == key; }
}
