package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Lets an empty-handed player sit on any stair by riding a tagged invisible armor stand.
 */
public final class StairSeatService {
    /**
     * Persistent-data tag that separates seat stands from ordinary armor stands.
     */
    private static final String SEAT_TAG = "valnorix_stair_seat";

    private StairSeatService() {}

    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Both hands must be empty, so clicks with an item keep normal placing behaviour.
        if (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty()) return;
        if (player.isPassenger()) return;

        BlockPos pos = event.getPos();
        BlockState state = event.getLevel().getBlockState(pos);
        if (!(state.getBlock() instanceof StairBlock)) return;

        ArmorStand seat = null;
        // Reuses a seat stand already at this stair instead of stacking a new one for each click.
        // The search box is the stair's own block, so the seat of a stair beside it is not found.
        for (ArmorStand stand : event.getLevel().getEntitiesOfClass(
            ArmorStand.class,
            new AABB(pos),
            e -> e.getPersistentData().getBoolean(SEAT_TAG).orElse(false)
        )) {
            seat = stand;
            break;
        }

        if (seat == null) {
            // Invisible armor stand sunk into the stair so the rider sits on its surface
            Half half = state.getValue(StairBlock.HALF);
            // Top-half stairs have their seat surface half a block higher, hence −0.45 against
            // −0.95.
            double y = pos.getY() + (half == Half.TOP ? -0.45D : -0.95D);
            seat = new ArmorStand(event.getLevel(), pos.getX() + 0.5D, y, pos.getZ() + 0.5D);
            Direction facing = state.getValue(StairBlock.FACING);
            seat.setYRot(facing.toYRot());
            seat.setInvisible(true);
            seat.setNoGravity(true);
            seat.setInvulnerable(true);
            seat.getPersistentData().putBoolean(SEAT_TAG, true);
            event.getLevel().addFreshEntity(seat);
        }

        // Cancelling only on success lets the click act normally when riding fails; the new or
        // reused stand is then discarded.
        if (player.startRiding(seat, true, true)) {
            event.setCanceled(true);
        } else {
            seat.discard();
        }
    }

    /**
     * Each tick, sneaking players get off seat stands, and seat stands whose stair is gone are
     * removed.
     */
    public static void onServerTick(ServerTickEvent.Post event) {
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            if (player.isShiftKeyDown() && player.isPassenger() && player.getVehicle() instanceof ArmorStand seat
                    && seat.getPersistentData().getBoolean(SEAT_TAG).orElse(false)) {
                player.stopRiding();
            }
        }
        // The stand is sunk into the block below its stair, so the stair is the block above it.
        for (ServerLevel level : event.getServer().getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof ArmorStand seat && seat.getPersistentData().getBoolean(SEAT_TAG).orElse(false)
                        && !(level.getBlockState(seat.blockPosition().above()).getBlock() instanceof StairBlock)) {
                    seat.discard();
                }
            }
        }
    }
}
