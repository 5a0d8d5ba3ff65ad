package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Fort core: used with an empty hand it opens the town hall menu for its own position.
 */
public class TownHallCoreBlock extends Block {

    public TownHallCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports success; the server opens the menu, registered or not as the fort registry says.
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            // The flag is read once here and captured by the menu factory, so a registration after
            // opening does not change this menu's value.
            boolean registered = FortRegistryData.get(serverLevel).isRegistered(pos.asLong());
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, p) -> new TownHallCreateMenu(containerId, inventory, pos, registered),
                    Component.literal("Gemeentehuis")));
        }
        // Success also on the client and when no menu opened.
        return InteractionResult.SUCCESS;
    }
}
