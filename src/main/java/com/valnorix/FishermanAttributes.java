/*
 * Builds the fisherman entity's attribute set from the standard villager attributes plus a follow
 * range of 32 blocks. registerAttributes has no @SubscribeEvent, so it runs only where it is added
 * as a listener for EntityAttributeCreationEvent.
 */
package com.valnorix;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

public final class FishermanAttributes {

    private FishermanAttributes() {
    }

    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(
                ModEntities.FISHERMAN.get(),
                Villager.createAttributes()
                        .add(Attributes.FOLLOW_RANGE, 32.0)
                        .build()
        );
    }
}
