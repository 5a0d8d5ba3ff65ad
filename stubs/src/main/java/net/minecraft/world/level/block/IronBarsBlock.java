// Stand-in for the game's IronBarsBlock (stubs/): a pane (glass pane) with its four side connections.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class IronBarsBlock extends Block {
    public IronBarsBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Side connections are never worked out from neighbours here, unlike the game's pane.
        builder.add(BlockStateProperties.NORTH, BlockStateProperties.EAST, BlockStateProperties.WEST,
            BlockStateProperties.SOUTH, BlockStateProperties.WATERLOGGED);
    }
}
