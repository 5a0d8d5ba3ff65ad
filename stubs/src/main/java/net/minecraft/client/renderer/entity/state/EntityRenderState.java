// Stand-in for the game's EntityRenderState (stubs/): what a renderer draws an entity from.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
}
