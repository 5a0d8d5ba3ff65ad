/*
 * All drawing comes from VillagerRenderer; the constructor only forwards the renderer context to
 * it.
 */
package com.valnorix.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;

/**
 * Draws the lumberjack as a villager.
 */
public class LumberjackRenderer extends VillagerRenderer {
    public LumberjackRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
