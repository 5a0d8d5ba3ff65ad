/*
 * Adds no drawing of its own: the constructor passes the renderer context unchanged to
 * VillagerRenderer.
 */
package com.valnorix.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;

/**
 * Draws the builder as a villager.
 */
public class BuilderRenderer extends VillagerRenderer {
    public BuilderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
