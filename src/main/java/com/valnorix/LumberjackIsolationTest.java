/*
 * Subscribes a static handler to entity join events on the mod's event bus. The handler checks
 * whether the joining entity is a LumberjackEntity and returns without changing the event in
 * either case.
 */
package com.valnorix;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = "valnorix")
public final class LumberjackIsolationTest {

    private LumberjackIsolationTest() {
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        if (entity instanceof LumberjackEntity) {
            return;
        }
    }
}
