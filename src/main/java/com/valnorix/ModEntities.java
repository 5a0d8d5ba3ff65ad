/*
 * Registers three entity types in the MISC category, each built by its own entity class
 * constructor and all sharing the same size and network settings.
 */
package com.valnorix;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    public static final DeferredRegister.Entities ENTITIES =
        DeferredRegister.createEntities("valnorix");

    /**
     * sized gives a hitbox 0.6 wide and 1.95 tall. Clients within 8 chunks track the entity, and
     * position updates are sent every 3 ticks. MISC keeps these types out of the natural spawn
     * categories.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BuilderEntity>> BUILDER =
        ENTITIES.registerEntityType(
            "builder",
            BuilderEntity::new,
            MobCategory.MISC,
            builder -> builder.sized(0.6F, 1.95F).clientTrackingRange(8).updateInterval(3)
        );

    public static final DeferredHolder<EntityType<?>, EntityType<LumberjackEntity>> LUMBERJACK =
        ENTITIES.registerEntityType(
            "lumberjack",
            LumberjackEntity::new,
            MobCategory.MISC,
            builder -> builder.sized(0.6F, 1.95F).clientTrackingRange(8).updateInterval(3)
        );

    public static final DeferredHolder<EntityType<?>, EntityType<FishermanEntity>> FISHERMAN =
        ENTITIES.registerEntityType(
            "fisherman",
            FishermanEntity::new,
            MobCategory.MISC,
            builder -> builder.sized(0.6F, 1.95F).clientTrackingRange(8).updateInterval(3)
        );

    /**
     * The class only holds static holders, so it is never instantiated.
     */
    private ModEntities() {
    }
}
