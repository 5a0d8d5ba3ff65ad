/*
 * A block type with no behaviour beyond what Block derives from its properties.
 */
package com.valnorix;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RoyalCrownTableBlock extends Block {
    public RoyalCrownTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
