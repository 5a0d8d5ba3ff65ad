// Stand-in for the game's Fluid (stubs/): a fluid kind, named by its tag membership.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final TagKey<Fluid> tag;

    Fluid(TagKey<Fluid> tag) { this.tag = tag; }

    public FluidState defaultFluidState() { return new FluidState(this); }

    boolean is(TagKey<Fluid> tag) { return tag.equals(this.tag); }
}
