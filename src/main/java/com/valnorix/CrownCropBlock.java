/*
 * A crop block that finds its seed item through a stored identifier and grows several stages per
 * random tick. It grows only in enough light, and only until it reaches its maximum age.
 */
package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class CrownCropBlock extends CropBlock {
    /**
     * Only the seed id is kept; it is resolved again on each call to getBaseSeedId.
     */
    private final Identifier seedId;

    public CrownCropBlock(BlockBehaviour.Properties properties, Identifier seedId, Identifier produceId) {
        super(properties);
        this.seedId = seedId;
    }

    @Override
    protected Item getBaseSeedId() {
        // Resolving lazily means the seed item need not exist yet when the block is built, because
        // blocks register before items.
        return BuiltInRegistries.ITEM.getValue(seedId);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = getAge(state);
        if (age >= getMaxAge()) {
            return;
        }
        // As with wheat, a crop in the dark (light below 9) does not grow.
        if (level.getRawBrightness(pos, 0) < 9) {
            return;
        }

        // Groeit per random tick 2 stadia, met een kans van 1 op 4 op 3 stadia.
        int advance = random.nextInt(4) == 0 ? 3 : 2;
        // Capped at the maximum age; for example, at age 6 with a maximum of 7, an advance of 3
        // gives 7.
        int newAge = Math.min(getMaxAge(), age + advance);
        if (newAge != age) {
            // UPDATE_CLIENTS sends the new growth stage to clients.
            level.setBlock(pos, getStateForAge(newAge), UPDATE_CLIENTS);
        }
    }
}
