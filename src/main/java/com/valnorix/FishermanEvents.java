/*
 * Forwards each server post-tick event to FishermanService.onServerTick, so that method runs once
 * per server tick after the world has updated.
 */
package com.valnorix;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "valnorix")
public final class FishermanEvents {

    private FishermanEvents() {
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        FishermanService.onServerTick(event);
    }
}
