// Stand-in for the game's WoodType (stubs/): names a wood type (gate sounds in the game).
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name) {
    public static final WoodType OAK = new WoodType("oak");
}
