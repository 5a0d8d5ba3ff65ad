// Stand-in for the game's LevelReader (stubs/): a readable level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean hasChunkAt(BlockPos pos);
}
