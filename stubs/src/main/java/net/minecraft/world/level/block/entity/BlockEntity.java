// Stand-in for the game's BlockEntity (stubs/): the extra data of a block at one position; the level keeps it with its block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;

    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }

    /** Host side: the level calls it when the block's state changes. */
    public void setBlockState(BlockState state) { this.blockState = state; }

    /**
     * Does nothing here, unlike the game, which marks the chunk for saving.
     */
    public void setChanged() {
    }

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
    }

    /** Makes the block entity that the block's type makes, then loads the tag into it; null when the block has none. */
    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
        // Unlike the game, which reads the tag's id, the type here is the first one valid for the
        // state.
        for (BlockEntityType<?> type : BuiltInRegistries.BLOCK_ENTITY_TYPE.stream().toList()) {
            if (type.isValid(state)) {
                BlockEntity entity = type.create(pos, state);
                entity.loadAdditional(tag, registries);
                return entity;
            }
        }
        return null;
    }
}
