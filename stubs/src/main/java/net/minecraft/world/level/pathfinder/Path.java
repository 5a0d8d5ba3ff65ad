// Stand-in for the game's Path (stubs/): a route to one target block; the stand-in's routes are straight lines.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public final class Path {
    private final BlockPos target;

    public Path(BlockPos target) { this.target = target.immutable(); }

    public BlockPos getTarget() { return target; }
}
