// Stand-in for the game's FenceBlock (stubs/): a decorative block; the stand-in keeps no state for it.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FenceBlock extends Block {
    public FenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
