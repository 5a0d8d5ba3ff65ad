// Stand-in for the game's BlockSetType (stubs/): names a wood set (sounds and hand opening in the game).
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType OAK = new BlockSetType("oak");
}
