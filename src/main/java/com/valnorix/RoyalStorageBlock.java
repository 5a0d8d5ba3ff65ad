/*
 * Gives each placed block a RoyalStorageBlockEntity through newBlockEntity. On an empty-hand use,
 * useWithoutItem looks that entity up again by position and opens it as the player's menu. The use
 * reports success on both sides, whether or not a menu opened.
 */
package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Royal chest block; its 54 slots live in a RoyalStorageBlockEntity.
 */
public class RoyalStorageBlock extends Block implements EntityBlock {

    public RoyalStorageBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RoyalStorageBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server opens the menu, and only when the entity at pos really is a
        // RoyalStorageBlockEntity.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof RoyalStorageBlockEntity storage) {
            player.openMenu(storage);
        }
        return InteractionResult.SUCCESS;
    }
}
