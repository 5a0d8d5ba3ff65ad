// Stand-in for the game's VoxelShape (stubs/): a shape made of one box in block units (0..1), or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) { this.box = box; }

    public boolean isEmpty() { return box == null; }

    public double max(Direction.Axis axis) {
        if (box == null) return Double.NEGATIVE_INFINITY;
        return switch (axis) { case X -> box.maxX; case Y -> box.maxY; case Z -> box.maxZ; };
    }

    public double min(Direction.Axis axis) {
        if (box == null) return Double.POSITIVE_INFINITY;
        return switch (axis) { case X -> box.minX; case Y -> box.minY; case Z -> box.minZ; };
    }

    /** Host side: the box, or null for the empty shape. */
    public AABB bounds() { return box; }
}
