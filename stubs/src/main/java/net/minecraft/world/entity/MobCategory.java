// Stand-in for the game's MobCategory (stubs/): the spawning category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE, MISC
}
