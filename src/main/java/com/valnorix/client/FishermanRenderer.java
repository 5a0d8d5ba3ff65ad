/*
 * Adds nothing to VillagerRenderer, which does all the drawing with the context handed to it.
 */
package com.valnorix.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;

/**
 * Draws the fisherman as a villager.
 */
public class FishermanRenderer extends VillagerRenderer {
    public FishermanRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
