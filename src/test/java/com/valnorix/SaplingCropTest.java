/*
 * Checks tree and crop growth on blocks set straight into the shared level at Y, one above the
 * grass. Saplings are grown by a player's bone meal, by game ticks, or by calling performBonemeal
 * directly, and logsAbove then measures the trunk. A stone block set at a chosen height above a
 * sapling shows how much clear air each sapling type needs. The crop case plants a strawberry seed
 * through a player use, drives random ticks by hand, and checks each step adds 2 or 3 ages before
 * it checks the strawberry's food values.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Jobs 11 and 12: saplings grow their trees with clear air above; crops grow 2 or 3 stages a
 * random tick.
 */
class SaplingCropTest {
    private static final int Y = TestGame.GROUND + 1;

    private static ServerLevel level() {
        return TestGame.level();
    }

    private static BlockPos sapling(int x, Block sapling) {
        BlockPos pos = new BlockPos(x, Y, 0);
        // Flag 3 notifies neighbours and clients, and whatever block was at the spot is replaced.
        level().setBlock(pos, sapling.defaultBlockState(), 3);
        return pos;
    }

    private static int logsAbove(BlockPos pos, Block log) {
        int logs = 0;
        // Consecutive log blocks are counted from pos itself upward, stopping at the first
        // non-log, so a sapling that never grew gives 0.
        while (level().getBlockState(pos.above(logs)).is(log)) {
            logs++;
        }
        return logs;
    }

    @Test
    void crownSaplingGrowsByBoneMealAndRandomTicksOnlyWithClearAir() {
        BlockPos byBoneMeal = sapling(500, ModBlocks.CROWN_WOOD_SAPLING.get());
        ServerPlayer player = TestGame.playerAt(500.5, Y, 4.5);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.BONE_MEAL, 64));
        // Bone meal is used up to 40 times, stopping as soon as the sapling spot has become a log,
        // so the test does not depend on a single use growing it.
        for (int i = 0; i < 40 && !level().getBlockState(byBoneMeal).is(ModBlocks.CROWN_WOOD_LOG.get()); i++) {
            TestGame.use(player, byBoneMeal, Direction.UP);
        }
        // The trunk is 7 logs high, the same trunk LumberjackTest counts.
        assertEquals(7, logsAbove(byBoneMeal, ModBlocks.CROWN_WOOD_LOG.get()));
        // The leaf at (1, 3, 1) from the base is diagonal to the trunk. DISTANCE 1 means a log is
        // directly next to it, so a branch log must touch it.
        BlockState leaf = level().getBlockState(byBoneMeal.offset(1, 3, 1));
        assertTrue(leaf.is(ModBlocks.CROWN_WOOD_LEAVES.get()));
        assertEquals(1, leaf.getValue(LeavesBlock.DISTANCE));

        BlockPos byTicks = sapling(520, ModBlocks.CROWN_WOOD_SAPLING.get());
        // With no bone meal, the game's own ticks must turn the sapling into a log within 3000
        // ticks.
        assertTrue(TestGame.tickUntil(() -> level().getBlockState(byTicks).is(ModBlocks.CROWN_WOOD_LOG.get()), 3000));
        assertEquals(7, logsAbove(byTicks, ModBlocks.CROWN_WOOD_LOG.get()));

        BlockPos blocked = sapling(540, ModBlocks.CROWN_WOOD_SAPLING.get());
        // A block 9 above already stops growth, even through a direct performBonemeal call.
        level().setBlock(blocked.above(9), Blocks.STONE.defaultBlockState(), 3);
        BlockState state = level().getBlockState(blocked);
        ((CrownTreeSaplingBlock) state.getBlock()).performBonemeal(level(), level().getRandom(), blocked, state);
        assertTrue(level().getBlockState(blocked).is(ModBlocks.CROWN_WOOD_SAPLING.get()));

        // With a block 8 above, the player's bone meal is refused and kept.
        BlockPos refused = sapling(580, ModBlocks.CROWN_WOOD_SAPLING.get());
        level().setBlock(refused.above(8), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer other = TestGame.playerAt(580.5, Y, 4.5);
        other.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.BONE_MEAL, 5));
        for (int i = 0; i < 5; i++) {
            TestGame.use(other, refused, Direction.UP);
        }
        // An accepted bone meal use spends one item, so keeping all 5 shows the sapling is not a
        // valid bone meal target with a block 8 above it.
        assertEquals(5, other.getMainHandItem().getCount());
        assertTrue(level().getBlockState(refused).is(ModBlocks.CROWN_WOOD_SAPLING.get()));
    }

    @Test
    void royalSaplingNeedsElevenBlocksOfAir() {
        BlockPos grows = sapling(560, ModBlocks.CROWN_ROYAL_SAPLING.get());
        BlockState state = level().getBlockState(grows);
        RoyalTreeSaplingBlock block = (RoyalTreeSaplingBlock) state.getBlock();
        // One direct performBonemeal grows the royal tree with an 8-log trunk.
        block.performBonemeal(level(), level().getRandom(), grows, state);
        assertEquals(8, logsAbove(grows, ModBlocks.CROWN_ROYAL_LOG.get()));

        BlockPos blocked = sapling(580, ModBlocks.CROWN_ROYAL_SAPLING.get());
        // With a block 11 above, the sapling is not a valid target. Calling performBonemeal anyway
        // must still leave it a sapling, so the growth code checks the air on its own.
        level().setBlock(blocked.above(11), Blocks.STONE.defaultBlockState(), 3);
        assertFalse(block.isValidBonemealTarget(level(), blocked, state));
        block.performBonemeal(level(), level().getRandom(), blocked, state);
        assertTrue(level().getBlockState(blocked).is(ModBlocks.CROWN_ROYAL_SAPLING.get()));
    }

    @Test
    void strawberryIsPlantedOnFarmlandAndGrowsToItsTop() {
        ServerPlayer player = TestGame.playerAt(600.5, Y, 4.5);
        var seed = BuiltInRegistries.ITEM.getValue(CropItemsAddon.STRAWBERRY_SEED_ID);
        TestGame.hold(player, seed);
        // The seed is first used on grass at x 601; it must not plant there, so the space above
        // stays air.
        TestGame.use(player, new BlockPos(601, TestGame.GROUND, 0), Direction.UP);
        assertTrue(level().getBlockState(new BlockPos(601, Y, 0)).isAir(), "no crop on grass");

        BlockPos farmland = new BlockPos(600, TestGame.GROUND, 0);
        // The single held seed was not spent on the grass, so it can be used again on this
        // farmland.
        level().setBlock(farmland, Blocks.FARMLAND.defaultBlockState(), 3);
        TestGame.use(player, farmland, Direction.UP);
        BlockPos cropPos = farmland.above();
        CrownCropBlock crop = (CrownCropBlock) level().getBlockState(cropPos).getBlock();
        assertSame(BuiltInRegistries.BLOCK.getValue(CropItemsAddon.STRAWBERRY_CROP_ID), crop);
        // The crop reports as its base seed the very item object the player planted, compared by
        // identity.
        assertSame(seed, crop.getBaseSeedId());

        int age = crop.getAge(level().getBlockState(cropPos));
        assertEquals(0, age);
        while (age < crop.getMaxAge()) {
            // randomTick is called directly, so each call is one growth step. Every step must add
            // 2 or 3 ages, or land exactly on the max age, since growth stops there. Any step that
            // adds nothing fails, which also keeps the loop from running forever.
            level().getBlockState(cropPos).randomTick(level(), cropPos, level().getRandom());
            int grown = crop.getAge(level().getBlockState(cropPos));
            assertTrue(grown - age == 2 || grown - age == 3 || grown == crop.getMaxAge(), age + " -> " + grown);
            age = grown;
        }
        // One more random tick at max age must not go past it.
        level().getBlockState(cropPos).randomTick(level(), cropPos, level().getRandom());
        assertEquals(crop.getMaxAge(), crop.getAge(level().getBlockState(cropPos)));

        FoodProperties food = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("valnorix", "strawberry")))
                .get(DataComponents.FOOD);
        assertEquals(2, food.nutrition());
        // Saturation is expected as nutrition × modifier × 2, so 2 × 0.3 × 2 = 1.2.
        assertEquals(2 * 0.3F * 2, food.saturation(), 1e-6);
    }
}
