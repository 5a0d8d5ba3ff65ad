/*
 * Defines a thin wall-hung banner block that turns toward the player placing it and returns one of
 * four outline shapes for that direction. Its only state property is horizontal facing, declared
 * in createBlockStateDefinition, defaulted to north in the constructor and chosen in
 * getStateForPlacement.
 */
package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CrownLifeBannerBlock extends Block {

    private static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Coordinates are in sixteenths of a block: each shape is a plate 14 wide, 1 thick and 26
     * high, so it reaches 10 pixels into the block above; the plate hugs the side opposite the
     * facing, e.g. north-facing sits at z 15 to 16.
     */
    private static final VoxelShape SHAPE_NORTH = Block.box(1, 0, 15, 15, 26, 16);
    private static final VoxelShape SHAPE_SOUTH = Block.box(1, 0, 0, 15, 26, 1);
    private static final VoxelShape SHAPE_WEST = Block.box(15, 0, 1, 16, 26, 15);
    private static final VoxelShape SHAPE_EAST = Block.box(0, 0, 1, 1, 26, 15);

    public CrownLifeBannerBlock(BlockBehaviour.Properties properties) {
        // noOcclusion keeps this thin plate from hiding the faces of neighbouring blocks.
        super(properties.noOcclusion());

        registerDefaultState(
                stateDefinition.any()
                        .setValue(FACING, Direction.NORTH)
        );
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Example: a player looking south gives horizontal direction SOUTH, whose opposite NORTH
        // is stored, so the banner's front points back at the player.
        return defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            case EAST -> SHAPE_EAST;
            // FACING holds only horizontal values, so this arm only covers UP and DOWN, which a
            // switch over Direction must still handle.
            default -> SHAPE_NORTH;
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
