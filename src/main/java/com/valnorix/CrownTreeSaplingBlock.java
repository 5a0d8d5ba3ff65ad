/*
 * Implements a sapling that grows a custom tree either by chance on random ticks or through bone
 * meal. Both paths end in growTree, which first requires nine free blocks above the sapling and
 * otherwise does nothing. The tree is a seven-block log column starting at the sapling's own
 * position, four side logs, six stacked leaf layers and six single leaves; logs are placed before
 * leaves, and every piece except the trunk is placed only into air.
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

public class CrownTreeSaplingBlock extends BushBlock implements BonemealableBlock {

    public CrownTreeSaplingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // nextInt(5) returns 0 to 4, so each random tick has a one-in-five chance to attempt
        // growth.
        if (random.nextInt(5) == 0) {
            growTree(level, pos);
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Same 9-block air check as growTree, so bone meal is refused where growth would fail.
        int height = 6;

        for (int y = 1; y <= height + 3; y++) {
            if (!level.getBlockState(pos.above(y)).isAir()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Each bone meal use grows the tree with a 45 percent chance; isValidBonemealTarget
        // already rejected spots where growTree would bail out.
        return random.nextFloat() < 0.45F;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        growTree(level, pos);
    }

    private void growTree(ServerLevel level, BlockPos saplingPos) {
        // With height 6, the check covers y 1 to 9 and the trunk covers y 0 to 6, so the top leaf
        // layer at y 8 and the air above it stay inside the checked range.
        int trunkHeight = 6;

        for (int y = 1; y <= trunkHeight + 3; y++) {
            BlockPos check = saplingPos.above(y);

            if (!level.getBlockState(check).isAir()) {
                return;
            }
        }

        BlockState log = ModBlocks.CROWN_WOOD_LOG.get().defaultBlockState();

        // y starts at 0, so the sapling block itself is replaced by the first log.
        for (int y = 0; y <= trunkHeight; y++) {
            level.setBlock(saplingPos.above(y), log, Block.UPDATE_ALL);
        }

        // Side logs go in before the leaf layers at the same heights, so placeLeaf finds them
        // occupied and leaves them in place.
        placeLog(level, saplingPos.offset(2, 3, 0));
        placeLog(level, saplingPos.offset(-2, 4, 0));
        placeLog(level, saplingPos.offset(0, 4, 2));
        placeLog(level, saplingPos.offset(0, 5, -2));

        // Arguments are height above the sapling and radius; layers at y 3 to 6 also cover the
        // trunk column, which placeLeaf skips because it is not air.
        placeLeafLayer(level, saplingPos, 3, 2);
        placeLeafLayer(level, saplingPos, 4, 3);
        placeLeafLayer(level, saplingPos, 5, 3);
        placeLeafLayer(level, saplingPos, 6, 3);
        placeLeafLayer(level, saplingPos, 7, 2);
        placeLeafLayer(level, saplingPos, 8, 1);

        // These single leaves extend past the round layers on alternating sides; any that land on
        // an existing log are skipped.
        placeLeaf(level, saplingPos.offset(-3, 4, -1));
        placeLeaf(level, saplingPos.offset(3, 4, 1));
        placeLeaf(level, saplingPos.offset(1, 4, 3));
        placeLeaf(level, saplingPos.offset(-1, 5, -3));

        placeLeaf(level, saplingPos.offset(-2, 6, 2));
        placeLeaf(level, saplingPos.offset(2, 6, -2));
    }

    /**
     * Worked cases: with radius 3, (3,1) has distance about 3.16 and is kept while (3,2) at about
     * 3.61 is not; with radius 2, (2,1) at about 2.24 is dropped; with radius 1, (1,1) at about
     * 1.41 is dropped, leaving a plus shape.
     */
    private void placeLeafLayer(ServerLevel level, BlockPos base, int y, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                double distance = Math.sqrt(x * x + z * z);

                // Roughly round layer with the corner positions left out
                if (distance <= radius + 0.2 && !(Math.abs(x) == radius && Math.abs(z) == radius)) {
                    placeLeaf(level, base.offset(x, y, z));
                }
            }
        }
    }

    /**
     * Only fills air, so the side logs never overwrite what was already there.
     */
    private void placeLog(ServerLevel level, BlockPos pos) {
        if (level.getBlockState(pos).isAir()) {
            level.setBlock(pos, ModBlocks.CROWN_WOOD_LOG.get().defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private void placeLeaf(ServerLevel level, BlockPos pos) {
        if (level.getBlockState(pos).isAir()) {
            // DISTANCE 1 marks the leaf as directly next to a log, and UPDATE_ALL notifies
            // neighbours and clients of the change.
            level.setBlock(
                    pos,
                    ModBlocks.CROWN_WOOD_LEAVES.get()
                            .defaultBlockState()
                            .setValue(LeavesBlock.DISTANCE, 1),
                    Block.UPDATE_ALL
            );
        }
    }
}
