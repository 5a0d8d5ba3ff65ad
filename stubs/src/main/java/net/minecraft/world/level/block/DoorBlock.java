// Stand-in for the game's DoorBlock (stubs/): a door half with facing, hinge, open and powered.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class DoorBlock extends Block {
    /**
     * Ignores the set type, from which the game's door takes its sounds and hand opening.
     */
    public DoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.OPEN, BlockStateProperties.DOOR_HINGE,
            BlockStateProperties.POWERED, BlockStateProperties.DOUBLE_BLOCK_HALF);
    }
}
