/*
 * Places the crown life banner from a player turned to a set yaw and checks the resulting facing
 * and hit shape. placeLooking stands the player in a column half a block from its centre, gives it
 * the banner and uses the top face of the ground block at z 0. It then reads the state one block
 * up. Each placement gets its own x column so the two banners stay apart.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Job 4: the banner faces away from the player's look and takes the thin panel of that facing.
 */
class BannerTest {

    private static BlockState placeLooking(float yRot, int x) {
        ServerPlayer player = TestGame.playerAt(x + 0.5, TestGame.GROUND + 1, 3.5);
        player.setYRot(yRot);
        TestGame.hold(player, BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("valnorix", "crown_life_banner")));
        TestGame.use(player, new BlockPos(x, TestGame.GROUND, 0), Direction.UP);
        return TestGame.level().getBlockState(new BlockPos(x, TestGame.GROUND + 1, 0));
    }

    @Test
    void bannerFacesAwayFromTheLookWithItsPanel() {
        // Yaw 180 looks north, so the banner faces south. Its shape reaches at most Z 1/16 and
        // stands 26/16 tall, taller than one block.
        BlockState lookingNorth = placeLooking(180.0F, 100);
        assertEquals(Direction.SOUTH, lookingNorth.getValue(BlockStateProperties.HORIZONTAL_FACING));
        VoxelShape south = lookingNorth.getShape(TestGame.level(), BlockPos.ZERO);
        assertEquals(1.0 / 16, south.max(Direction.Axis.Z), 1e-9);
        assertEquals(26.0 / 16, south.max(Direction.Axis.Y), 1e-9);

        // Yaw 270 looks east, which gives a west-facing banner whose panel spans X from 15/16 to
        // 1.
        BlockState lookingEast = placeLooking(270.0F, 102);
        assertEquals(Direction.WEST, lookingEast.getValue(BlockStateProperties.HORIZONTAL_FACING));
        VoxelShape west = lookingEast.getShape(TestGame.level(), BlockPos.ZERO);
        assertEquals(15.0 / 16, west.min(Direction.Axis.X), 1e-9);
        assertEquals(1.0, west.max(Direction.Axis.X), 1e-9);
    }
}
