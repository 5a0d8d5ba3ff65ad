// Stand-in for the game's InteractionResult (stubs/): the outcome of using an item, a block or an entity.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}
