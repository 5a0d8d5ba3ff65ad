// Stand-in for the game's Gizmos (stubs/): debug shapes, collected into the collection that is open while they are made.
package net.minecraft.gizmos;

import java.util.List;

import net.minecraft.core.BlockPos;

public final class Gizmos {
    private static List<GizmoProperties> collector;

    private Gizmos() {}

    public static GizmoProperties cuboid(BlockPos pos, GizmoStyle style) {
        GizmoProperties gizmo = new GizmoProperties(pos);
        if (collector != null) collector.add(gizmo);
        return gizmo;
    }

    /** Collects into the list until closed. */
    public static final class TemporaryCollection implements AutoCloseable {
        private final List<GizmoProperties> previous;

        public TemporaryCollection(List<GizmoProperties> into) {
            previous = collector;
            collector = into;
        }

        @Override public void close() { collector = previous; }
    }
}
