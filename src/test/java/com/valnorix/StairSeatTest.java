/*
 * Checks stair seating on crown wood stairs set at Y facing east. An empty-handed right click puts
 * the player on an invisible armor stand below the stair, and sneaking for one tick gets them off.
 * A second click reuses the same stand, a stair beside it gets a stand of its own, and breaking
 * the stair removes its stand. The first click is posted straight to the NeoForge event bus to see
 * it cancelled; later clicks go through TestGame.use. The second test checks the higher seat on a
 * top-half stair, and that a held item or a plank block gives no seat.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Job 13: an empty-handed player sits on a hidden seat on a stair and gets off by sneaking.
 */
class StairSeatTest {
    private static final int Y = TestGame.GROUND + 1;

    private static BlockPos stair(int x, Half half) {
        BlockPos pos = new BlockPos(x, Y, 0);
        TestGame.level().setBlock(pos, ModBlocks.CROWN_WOOD_STAIRS.get().defaultBlockState()
                .setValue(StairBlock.FACING, Direction.EAST).setValue(StairBlock.HALF, half), 3);
        return pos;
    }

    private static int seatsAt(BlockPos pos) {
        // Counts every armor stand within 1.5 blocks of the stair's cell, so a second stand made
        // for the same stair would show as 2.
        return TestGame.level().getEntitiesOfClass(ArmorStand.class, new AABB(pos).inflate(1.5), e -> true).size();
    }

    @Test
    void sitsOnAReusedSeatAndSneaksOff() {
        BlockPos pos = stair(200, Half.BOTTOM);
        ServerPlayer player = TestGame.playerAt(200.5, Y, 2.5);
        PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos,
                new BlockHitResult(new Vec3(200.5, Y + 0.5, 0.5), Direction.UP, pos, false));
        // A cancelled event shows the seat handler took the click for itself.
        assertTrue(NeoForge.EVENT_BUS.post(click).isCanceled());

        ArmorStand seat = assertInstanceOf(ArmorStand.class, player.getVehicle());
        assertTrue(seat.isInvisible());
        // A bottom-half stair seats at Y - 0.95; the top-half case below expects Y - 0.45, which
        // is 0.5 higher.
        assertEquals(Y - 0.95, seat.getY(), 1e-9);
        assertEquals(Direction.EAST.toYRot(), seat.getYRot());

        player.setShiftKeyDown(true);
        // One tick lets the game act on the sneak and dismount the player.
        TestGame.tick(1);
        assertFalse(player.isPassenger());

        player.setShiftKeyDown(false);
        TestGame.use(player, pos, Direction.UP);
        // The same stand object is returned, so the click reuses the existing seat, and seatsAt
        // confirms no second stand appeared.
        assertSame(seat, player.getVehicle());
        assertEquals(1, seatsAt(pos));

        // The stair beside it has a seat of its own.
        player.setShiftKeyDown(true);
        TestGame.tick(1);
        player.setShiftKeyDown(false);
        TestGame.use(player, stair(201, Half.BOTTOM), Direction.UP);
        // 201.5 is the centre of the new stair's block, so the player is on that stair's seat and
        // not back on the old one.
        assertEquals(201.5, player.getVehicle().getX(), 1e-9);

        // A seat whose stair is broken goes with it.
        TestGame.level().removeBlock(pos, false);
        TestGame.tick(1);
        assertTrue(seat.isRemoved());
        assertTrue(player.isPassenger());
        // playerAt stops any ride and resets the shared player for later tests.
        TestGame.playerAt(0.5, Y, 0.5);
    }

    @Test
    void topStairSeatsHigherAndOtherClicksDoNothing() {
        BlockPos top = stair(204, Half.TOP);
        ServerPlayer player = TestGame.playerAt(204.5, Y, 2.5);
        TestGame.use(player, top, Direction.UP);
        assertEquals(Y - 0.45, player.getVehicle().getY(), 1e-9);

        BlockPos withItem = stair(208, Half.BOTTOM);
        player = TestGame.playerAt(208.5, Y, 2.5);
        // With cod held, the click must neither seat the player nor spawn a stand.
        TestGame.hold(player, Items.COD);
        TestGame.use(player, withItem, Direction.UP);
        assertFalse(player.isPassenger());
        assertEquals(0, seatsAt(withItem));

        BlockPos plank = new BlockPos(212, Y, 0);
        // Planks are no stair, so even an empty-handed click gives no seat.
        TestGame.level().setBlock(plank, Blocks.OAK_PLANKS.defaultBlockState(), 3);
        player = TestGame.playerAt(212.5, Y, 2.5);
        TestGame.use(player, plank, Direction.UP);
        assertFalse(player.isPassenger());
        assertEquals(0, seatsAt(plank));
    }
}
