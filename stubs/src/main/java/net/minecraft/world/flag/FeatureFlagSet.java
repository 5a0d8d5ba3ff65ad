// Stand-in for the game's FeatureFlagSet (stubs/): the feature flags a content needs; the stand-in has none.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {}

    public static FeatureFlagSet of() { return EMPTY; }
}
