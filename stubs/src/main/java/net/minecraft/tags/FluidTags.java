// Stand-in for the game's FluidTags (stubs/): the water tag.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    /**
     * The game also defines a lava tag; only water exists here.
     */
    public static final TagKey<Fluid> WATER = TagKey.create(
        ResourceKey.<Fluid>createRegistryKey(Identifier.fromNamespaceAndPath("minecraft", "fluid")),
        Identifier.fromNamespaceAndPath("minecraft", "water"));

    private FluidTags() {}
}
