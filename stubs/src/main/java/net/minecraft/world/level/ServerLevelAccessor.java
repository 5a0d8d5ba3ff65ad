// Stand-in for the game's ServerLevelAccessor (stubs/): a writable server-side level, as structure placement takes it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor extends LevelReader {
    ServerLevel getLevel();
    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
