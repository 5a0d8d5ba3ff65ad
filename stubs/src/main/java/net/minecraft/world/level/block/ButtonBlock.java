// Stand-in for the game's ButtonBlock (stubs/): a decorative block; the stand-in keeps no state for it.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ButtonBlock extends Block {
    public ButtonBlock(BlockSetType type, int ticksToStayPressed, BlockBehaviour.Properties properties) {
        // Unlike the game, the set type and press ticks are ignored here.
        super(properties);
    }
}
