// Stand-in for the game's ChatFormatting (stubs/): the chat colours that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GOLD, GRAY, WHITE, AQUA, RED
}
