// Stand-in for the game's Options (stubs/): the player's settings; only the inventory key, bound to E as in the game.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping(GLFW.GLFW_KEY_E);
}
