// Stand-in for the game's InteractionHand (stubs/): the two hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
