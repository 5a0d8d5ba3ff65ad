package com.valnorix;

import net.minecraft.world.entity.ai.navigation.PathNavigation;

/**
 * Eenvoudige bewegingshulp voor de bouwer op basis van de vanilla-navigatie:
 * zwemmen aanzetten en een afgelopen route opnieuw starten.
 */
public final class BuilderMovementFix {

    /**
     * Static helpers only; this class is never instantiated.
     */
    private BuilderMovementFix() {
    }

    /**
     * A null builder or navigation is a no-op. Floating lets the path navigation keep the builder
     * swimming in water.
     */
    public static void apply(BuilderEntity builder) {
        if (builder == null) {
            return;
        }

        final PathNavigation nav = builder.getNavigation();
        if (nav != null) {
            nav.setCanFloat(true);
        }
    }

    /**
     * A new path is started only when the current one has finished. Returns true only when moveTo
     * was called.
     */
    public static boolean recover(BuilderEntity builder, double x, double y, double z) {
        if (builder == null) {
            return false;
        }

        final PathNavigation nav = builder.getNavigation();
        if (nav == null) {
            return false;
        }

        if (nav.isDone()) {
            nav.moveTo(x, y, z, 1.0D);
            return true;
        }

        return false;
    }
}
