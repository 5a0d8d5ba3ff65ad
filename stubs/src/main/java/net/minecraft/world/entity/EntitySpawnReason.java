// Stand-in for the game's EntitySpawnReason (stubs/): why an entity is made.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    COMMAND, SPAWN_ITEM_USE, MOB_SUMMONED, LOAD
}
