// Stand-in for the game's Direction (stubs/): the six faces with their steps, axes and yaw.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y),
    NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z),
    WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

    private final int stepX, stepY, stepZ;
    private final Axis axis;

    Direction(int x, int y, int z, Axis axis) { stepX = x; stepY = y; stepZ = z; this.axis = axis; }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public Axis getAxis() { return axis; }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH;
            case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    /** South is 0 degrees, west 90, north 180, east 270. */
    public float toYRot() {
        return switch (this) { case SOUTH -> 0F; case WEST -> 90F; case NORTH -> 180F; case EAST -> 270F; default -> 0F; };
    }

    public static Direction fromYRot(double yRot) {
        int index = (int) Math.floor(yRot / 90.0D + 0.5D) & 3;
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[index];
    }

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
