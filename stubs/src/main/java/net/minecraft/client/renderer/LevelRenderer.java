// Stand-in for the game's LevelRenderer (stubs/): keeps the gizmos collected for the current frame; nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.gizmos.GizmoProperties;
import net.minecraft.gizmos.Gizmos;

public class LevelRenderer {
    private final List<GizmoProperties> frameGizmos = new ArrayList<>();

    public Gizmos.TemporaryCollection collectPerFrameRenderThreadGizmos() { return new Gizmos.TemporaryCollection(frameGizmos); }

    /** Host side: a new frame starts with no gizmos. */
    public void beginFrame() { frameGizmos.clear(); }

    /** Host side: the gizmos of this frame. */
    public List<GizmoProperties> frameGizmos() { return List.copyOf(frameGizmos); }
}
