// Stand-in for the game's Vec3 (stubs/): a double position.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public double distanceToSqr(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }
}
