// Stand-in for the game's FluidState (stubs/): the fluid in a block position.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean isEmpty() { return fluid == Fluids.EMPTY; }

    public boolean is(TagKey<Fluid> tag) { return fluid.is(tag); }

    public Fluid getType() { return fluid; }
}
