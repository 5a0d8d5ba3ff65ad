// Stand-in for the game's GizmoProperties (stubs/): the collected shape, which can be drawn on top of the world.
package net.minecraft.gizmos;

import net.minecraft.core.BlockPos;

public final class GizmoProperties {
    private final BlockPos pos;
    private boolean alwaysOnTop;

    GizmoProperties(BlockPos pos) { this.pos = pos; }

    public GizmoProperties setAlwaysOnTop() { alwaysOnTop = true; return this; }

    public BlockPos pos() { return pos; }
    public boolean isAlwaysOnTop() { return alwaysOnTop; }
}
