/*
 * A plant block that grows into a fixed-shape tree of crown royal logs and leaves, either on a
 * random tick or through bone meal. Both paths call growTree, which first needs eleven air blocks
 * above the sapling. It then writes an eight-high trunk starting at the sapling's own position,
 * eight branch logs, seven leaf discs and six single leaves. Branch logs and leaves go only into
 * air, so the trunk placed first is never replaced.
 */
package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RoyalTreeSaplingBlock extends BushBlock implements BonemealableBlock {
    public RoyalTreeSaplingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // One chance in five per random tick.
        if (random.nextInt(5) == 0) {
            growTree(level, pos);
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Makes the same eleven-block air check as growTree, so bone meal is offered only where
        // growth would proceed.
        for (int i = 1; i <= 11; i++) {
            if (!level.getBlockState(pos.above(i)).isAir()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // 45 percent of accepted bone meal uses trigger growth.
        return random.nextFloat() < 0.45f;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        growTree(level, pos);
    }

    private void growTree(ServerLevel level, BlockPos pos) {
        // Repeated here because random ticks reach growTree without passing through
        // isValidBonemealTarget.
        for (int i = 1; i <= 11; i++) {
            if (!level.getBlockState(pos.above(i)).isAir()) {
                return;
            }
        }

        BlockState log = ModBlocks.CROWN_ROYAL_LOG.get().defaultBlockState();

        // Height 0 overwrites the sapling itself, so the trunk spans pos up to pos.above(7).
        for (int y = 0; y <= 7; y++) {
            level.setBlock(pos.above(y), log, Block.UPDATE_ALL);
        }

        // Branch logs step outward and upward, first along x and then along z. They are placed
        // before the leaves so the leaf discs cannot take their cells.
        placeLog(level, pos.offset(2, 3, 0));
        placeLog(level, pos.offset(3, 4, 0));
        placeLog(level, pos.offset(-2, 4, 0));
        placeLog(level, pos.offset(-3, 5, 0));

        placeLog(level, pos.offset(0, 4, 2));
        placeLog(level, pos.offset(0, 5, 3));
        placeLog(level, pos.offset(0, 5, -2));
        placeLog(level, pos.offset(0, 6, -3));

        // Discs run from height 4 to height 10. The radius widens to 4 at heights 6 and 7, then
        // narrows to 1 at the top.
        placeLeafLayer(level, pos, 4, 2);
        placeLeafLayer(level, pos, 5, 3);
        placeLeafLayer(level, pos, 6, 4);
        placeLeafLayer(level, pos, 7, 4);
        placeLeafLayer(level, pos, 8, 3);
        placeLeafLayer(level, pos, 9, 2);
        placeLeafLayer(level, pos, 10, 1);

        placeLeaf(level, pos.offset(-4, 6, -1));
        placeLeaf(level, pos.offset(4, 7, 1));
        placeLeaf(level, pos.offset(1, 6, 4));
        placeLeaf(level, pos.offset(-1, 7, -4));
        placeLeaf(level, pos.offset(-3, 8, 2));
        placeLeaf(level, pos.offset(3, 8, -2));
    }

    // Roughly circular disc of leaves, with the square's outer corners left out
    private void placeLeafLayer(ServerLevel level, BlockPos base, int y, int radius) {
        // Keeps cells whose distance from the centre is at most radius plus 0.25. For radius 2,
        // the four corners of the 5x5 square (distance 2.83) drop out, leaving 21 cells. For
        // radius 1, the diagonals (1.41) drop out, leaving a plus shape of 5.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist <= radius + 0.25 && !(Math.abs(dx) == radius && Math.abs(dz) == radius)) {
                    placeLeaf(level, base.offset(dx, y, dz));
                }
            }
        }
    }

    private void placeLog(ServerLevel level, BlockPos pos) {
        if (level.getBlockState(pos).isAir()) {
            level.setBlock(pos, ModBlocks.CROWN_ROYAL_LOG.get().defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private void placeLeaf(ServerLevel level, BlockPos pos) {
        if (level.getBlockState(pos).isAir()) {
            // New leaves start at distance 1, the value for a leaf directly beside a log.
            level.setBlock(pos, ModBlocks.CROWN_ROYAL_LEAVES.get().defaultBlockState().setValue(LeavesBlock.DISTANCE, 1), Block.UPDATE_ALL);
        }
    }
}
