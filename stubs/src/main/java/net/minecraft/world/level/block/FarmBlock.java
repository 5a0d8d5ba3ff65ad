// Stand-in for the game's FarmBlock (stubs/): farmland, with its moisture.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FarmBlock extends Block {
    /**
     * Farmland here never dries, gets wet or turns to dirt, unlike the game's.
     */
    public FarmBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.MOISTURE);
    }
}
