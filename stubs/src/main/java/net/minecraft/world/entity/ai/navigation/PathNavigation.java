// Stand-in for the game's PathNavigation (stubs/): walks its mob straight toward the path's target block, 0.3 x speed
// blocks a tick; done once there or stopped.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    private static final double BLOCKS_PER_TICK = 0.3D;

    private final Mob mob;
    private Path path;
    private double speedModifier;
    private boolean canFloat;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Every target gets a path here and accuracy is ignored, while the game runs a pathfinder and
     * gives null when no route exists.
     */
    public Path createPath(BlockPos target, int accuracy) { return new Path(target); }

    public boolean moveTo(double x, double y, double z, double speed) {
        return moveTo(createPath(BlockPos.containing(x, y, z), 1), speed);
    }

    public boolean moveTo(Path path, double speed) {
        if (path == null) return false;
        this.path = path;
        this.speedModifier = speed;
        return true;
    }

    public boolean isDone() { return path == null; }

    public void stop() { path = null; }

    public void setCanFloat(boolean canFloat) { this.canFloat = canFloat; }

    public boolean canFloat() { return canFloat; }

    /** Host side: one step of the mob along its path. */
    public void tick() {
        if (path == null) return;
        BlockPos target = path.getTarget();
        double tx = target.getX() + 0.5D, ty = target.getY(), tz = target.getZ() + 0.5D;
        double dx = tx - mob.getX(), dy = ty - mob.getY(), dz = tz - mob.getZ();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = BLOCKS_PER_TICK * speedModifier;
        if (distance <= step) {
            mob.setPos(tx, ty, tz);
            path = null;
        } else {
            mob.setPos(mob.getX() + dx / distance * step, mob.getY() + dy / distance * step, mob.getZ() + dz / distance * step);
        }
    }
}
