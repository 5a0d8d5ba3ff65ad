// Stand-in for the game's Abilities (stubs/): whether the player builds instantly (creative).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
