// Stand-in for the game's GizmoStyle (stubs/): stroke and fill colours of a debug shape.
package net.minecraft.gizmos;

public record GizmoStyle(int stroke, float strokeWidth, int fill) {
    public static GizmoStyle strokeAndFill(int stroke, float strokeWidth, int fill) { return new GizmoStyle(stroke, strokeWidth, fill); }
}
