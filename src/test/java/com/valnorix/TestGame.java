package com.valnorix;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The booted stand-in game that all tests share, and the player actions they take in it.
 */
final class TestGame {
    /** The top of the flat world's ground. */
    static final int GROUND = Level.GRASS_Y;

    private TestGame() {
    }

    static Minecraft client() {
        return Minecraft.boot();
    }

    static MinecraftServer server() {
        return client().getSingleplayerServer();
    }

    static ServerPlayer player() {
        return client().serverPlayer();
    }

    static ServerLevel level() {
        return server().overworld();
    }

    /** The player stands at the position, empty-handed, in survival, with no menu or ride. */
    static ServerPlayer playerAt(double x, double y, double z) {
        ServerPlayer player = player();
        // Dismounts first, because a riding player is put back at its vehicle's position rather
        // than at setPos.
        player.stopRiding();
        player.setShiftKeyDown(false);
        // Survival use consumes stacks. Tests check spent bone meal and an emptied hand.
        player.getAbilities().instabuild = false;
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        player.setPos(x, y, z);
        return player;
    }

    static void hold(ServerPlayer player, ItemLike item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
    }

    /** Uses the main hand on a face of the block, as the game does. */
    static InteractionResult use(ServerPlayer player, BlockPos clicked, Direction face) {
        // Aims at the centre of the clicked face. Block (0, 4, 0) with UP gives (0.5, 5.0, 0.5).
        Vec3 hit = new Vec3(clicked.getX() + 0.5 + face.getStepX() * 0.5, clicked.getY() + 0.5 + face.getStepY() * 0.5,
                clicked.getZ() + 0.5 + face.getStepZ() * 0.5);
        return ServerPlayerGameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(hit, face, clicked, false));
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client().tick();
        }
    }

    /** Ticks until the condition holds; false when it still fails after maxTicks. */
    static boolean tickUntil(BooleanSupplier condition, int maxTicks) {
        for (int i = 0; i < maxTicks; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            client().tick();
        }
        return condition.getAsBoolean();
    }

    /** The entity's chunk unloads for the ticks, then loads again: a new entity, same UUID, name and place. */
    static <T extends Entity> T unloadAndReload(T entity, EntityType<T> type, int ticks) {
        // Only UUID, custom name and position pass to the new entity. All other state starts
        // fresh.
        entity.setRemoved(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        tick(ticks);
        T loaded = type.create(entity.level(), EntitySpawnReason.LOAD);
        loaded.setUUID(entity.getUUID());
        loaded.setCustomName(entity.getCustomName());
        loaded.setPos(entity.getX(), entity.getY(), entity.getZ());
        entity.level().addFreshEntity(loaded);
        return loaded;
    }

    static List<String> chat(ServerPlayer player) {
        return player.getChat().stream().map(Component::getString).toList();
    }

    static String lastChat(ServerPlayer player) {
        List<String> chat = chat(player);
        // An empty chat gives "".
        return chat.isEmpty() ? "" : chat.get(chat.size() - 1);
    }
}
