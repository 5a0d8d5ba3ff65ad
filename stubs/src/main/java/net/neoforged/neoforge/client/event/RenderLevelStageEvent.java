// Stand-in for NeoForge's RenderLevelStageEvent (stubs/): posted on the game bus at stages of a frame; AfterTranslucentBlocks
// carries the level renderer.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.LevelRenderer;
import net.neoforged.bus.api.Event;

public abstract class RenderLevelStageEvent extends Event {
    private final LevelRenderer levelRenderer;

    protected RenderLevelStageEvent(LevelRenderer levelRenderer) { this.levelRenderer = levelRenderer; }

    public LevelRenderer getLevelRenderer() { return levelRenderer; }

    public static class AfterTranslucentBlocks extends RenderLevelStageEvent {
        public AfterTranslucentBlocks(LevelRenderer levelRenderer) { super(levelRenderer); }
    }
}
