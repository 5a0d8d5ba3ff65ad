/*
 * Registers how the Fisherman entity is drawn on the client, using NeoForge's annotation-driven
 * subscription so that no manual listener call is needed. When the renderer-registration event
 * fires, the entity type is paired with the FishermanRenderer constructor.
 */
package com.valnorix.client;

import com.valnorix.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Registers client-side entity renderers for the Fisherman entity.
 */
@EventBusSubscriber(modid = "valnorix", value = Dist.CLIENT)
public final class FishermanClientEvents {
    private FishermanClientEvents() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The Builder and Lumberjack renderers are registered in ValnoRixClient, so this is the
        // only place that covers the Fisherman.
        event.registerEntityRenderer(
            ModEntities.FISHERMAN.get(),
            FishermanRenderer::new
        );
    }
}
