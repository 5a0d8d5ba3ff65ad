// Stand-in for the game's FeatureFlags (stubs/): the default flag set.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet DEFAULT_FLAGS = FeatureFlagSet.of();

    private FeatureFlags() {}
}
