// Stand-in for the game's Font (stubs/): the GUI font; text is recorded, not drawn.
package net.minecraft.client.gui;

public class Font {
}
