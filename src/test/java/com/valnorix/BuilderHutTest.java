/*
 * Runs the builder hut item in the shared test world and checks the finished hut block by block.
 * Afterwards it uses the builder that did the work to exercise BuilderMovementFix. The item is
 * used on the ground below the origin, and the job is awaited across one chunk unload. The result
 * is then compared at fixed offsets with block states parsed from strings. A stone block set
 * beforehand inside the cleared area shows whether clearing ran.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

/**
 * Jobs 5 and 17: the builder hut job, and BuilderMovementFix on a live builder.
 */
class BuilderHutTest {

    /**
     * Parses the expected text with the world's block registry, so properties must be spelled as
     * in the block's state definition. The position serves as the failure message.
     */
    private static void assertState(ServerLevel level, BlockPos pos, String expected) throws CommandSyntaxException {
        assertEquals(BlockStateParser.parseForBlock(level.registryAccess().lookupOrThrow(Registries.BLOCK), expected, false).blockState(),
                level.getBlockState(pos), pos.toString());
    }

    @Test
    void builderBuildsTheHutAndTakesItsStairDown() throws CommandSyntaxException {
        ServerLevel level = TestGame.level();
        BlockPos origin = new BlockPos(900, TestGame.GROUND + 1, 0);
        BlockPos inClearedArea = origin.offset(6, 2, 6);
        // Flag 3 updates neighbours and clients. The stone lies two blocks up inside the area the
        // job clears, so its later absence proves the clearing.
        level.setBlock(inClearedArea, Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = TestGame.playerAt(900.5, TestGame.GROUND + 1, -5.5);
        TestGame.hold(player, ModItems.BUILDER_HUT.get());
        TestGame.use(player, origin.below(), Direction.UP);
        assertEquals("👷 De bouwer is begonnen met bouwen.", TestGame.lastChat(player));
        assertTrue(player.getMainHandItem().isEmpty());
        // Takes the first builder within two blocks of the origin's block box; the test relies on
        // the spawn landing there.
        BuilderEntity spawned = level.getEntitiesOfClass(BuilderEntity.class, new net.minecraft.world.phys.AABB(origin).inflate(2), e -> true)
                .get(0);
        assertEquals("Bouwer", spawned.getCustomName().getString());

        // Its chunk unloads during the work and loads again: the job goes on with the loaded builder.
        TestGame.tick(600);
        // After 600 ticks of work the builder's chunk is unloaded and reloaded. The returned
        // builder is the one every later check uses.
        BuilderEntity builder = TestGame.unloadAndReload(spawned, ModEntities.BUILDER.get(), 100);

        BlockPos lastStep = origin.offset(2, 5, 2);
        BlockPos stairTop = new BlockPos(origin.getX() - 2, origin.getY() + 3, origin.getZ());
        // Waits up to 12000 ticks for three things together: the last roof step placed, no oak
        // planks at the stair top (x-2, y+3), and air at (-1, 4, 0).
        assertTrue(TestGame.tickUntil(() -> !level.getBlockState(lastStep).isAir() && !level.getBlockState(stairTop).is(Blocks.OAK_PLANKS)
                && level.getBlockState(origin.offset(-1, 4, 0)).isAir(), 12000));

        // Each half of the bed, door and double chest has its own state, so each half is listed at
        // its own offset.
        for (Map.Entry<BlockPos, String> step : Map.of(
                origin.offset(1, 0, 2), "minecraft:red_bed[part=foot,facing=south,occupied=false]",
                origin.offset(1, 0, 3), "minecraft:red_bed[part=head,facing=south,occupied=false]",
                origin.offset(2, 0, 0), "minecraft:oak_door[hinge=right,half=lower,powered=false,facing=north,open=false]",
                origin.offset(2, 1, 0), "minecraft:oak_door[hinge=right,half=upper,powered=false,facing=north,open=false]",
                origin.offset(3, 0, 1), "minecraft:chest[waterlogged=false,facing=west,type=right]",
                origin.offset(3, 0, 2), "minecraft:chest[waterlogged=false,facing=west,type=left]",
                origin.offset(2, 4, 2), "minecraft:lantern[waterlogged=false,hanging=true]",
                origin.offset(0, 3, 1), "minecraft:oak_log[axis=z]",
                lastStep, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]").entrySet()) {
            assertState(level, step.getKey(), step.getValue());
        }
        assertTrue(level.getBlockState(inClearedArea).isAir());
        // No oak planks may remain anywhere from (-3,-1,-3) to (7,8,7) around the origin, so
        // leftover stair blocks fail the test.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-3, -1, -3), origin.offset(7, 8, 7))) {
            assertFalse(level.getBlockState(pos).is(Blocks.OAK_PLANKS), pos.toString());
        }

        // After apply, the builder's navigation can float.
        BuilderMovementFix.apply(builder);
        assertTrue(builder.getNavigation().canFloat());
        builder.getNavigation().moveTo(builder.getX() + 6, builder.getY(), builder.getZ(), 1.0);
        // While the path six blocks east is still running, recover returns false and leaves the
        // path alone.
        assertFalse(BuilderMovementFix.recover(builder, builder.getX(), builder.getY(), builder.getZ() + 3));
        assertTrue(TestGame.tickUntil(() -> builder.getNavigation().isDone(), 200));
        // Once the path is done, recover returns true and starts a new one, so navigation is busy
        // again.
        assertTrue(BuilderMovementFix.recover(builder, builder.getX(), builder.getY(), builder.getZ() + 3));
        assertFalse(builder.getNavigation().isDone());
    }
}
