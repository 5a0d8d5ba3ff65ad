// Stand-in for the game's VillagerRenderer (stubs/): the villager's renderer (draws nothing here).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.npc.villager.Villager;

public class VillagerRenderer extends EntityRenderer<Villager, EntityRenderState> {
    public VillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
