// Stand-in for the game's BlockPlaceContext (stubs/): a use that places a block; its position is the block next to the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    @Override
    public BlockPos getClickedPos() { return getHitResult().getBlockPos().relative(getClickedFace()); }
}
