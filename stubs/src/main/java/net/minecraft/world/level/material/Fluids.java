// Stand-in for the game's Fluids (stubs/): no fluid, and water.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(null);
    public static final Fluid WATER = new Fluid(FluidTags.WATER);

    private Fluids() {}
}
