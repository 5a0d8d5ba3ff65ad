// Stand-in for the game's ServerPlayerGameMode (stubs/): a player using the held item on a block face. RightClickBlock is posted;
// unless it is cancelled, an empty hand uses the block, otherwise the item is used on it.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class ServerPlayerGameMode {
    private ServerPlayerGameMode() {}

    public static InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return InteractionResult.PASS;
        if (stack.isEmpty()) return level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit);
        // With an item, the block's use is skipped, unlike the game.
        return stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }
}
