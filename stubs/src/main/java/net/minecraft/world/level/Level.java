// Stand-in for the game's Level (stubs/): a flat world (stone, dirt, grass on top at y 63) that keeps every block set in it,
// block entities made with their blocks, its entities, sky light, a settable clock and one seeded random source.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    public static final int GRASS_Y = 63;

    /** What the world holds; a client level shares its integrated server's. */
    protected static final class Storage {
        public Storage() {
        }

        public final Map<Long, BlockState> blocks = new HashMap<>();
        public final Map<Long, BlockEntity> blockEntities = new HashMap<>();
        public final Set<Long> randomTicking = new LinkedHashSet<>();
        public final List<Entity> entities = new ArrayList<>();
        /**
         * One fixed seed, so runs repeat; the game's levels draw from unseeded sources.
         */
        public final RandomSource random = RandomSource.create(20241212L);
        public long dayTime;
    }

    protected final Storage storage;
    private final boolean clientSide;

    protected Level(Storage storage, boolean clientSide) {
        this.storage = storage;
        this.clientSide = clientSide;
    }

    /** What another level holds, for a client level over its integrated server's. */
    protected static Storage storageOf(Level other) { return other.storage; }

    public boolean isClientSide() { return clientSide; }

    public RandomSource getRandom() { return storage.random; }

    public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }

    public long getDefaultClockTime() { return storage.dayTime; }

    /** Host side: sets the clock. */
    public void setDayTime(long time) { storage.dayTime = time; }

    /**
     * Only the height range counts, so every x and z is loaded, unlike the game's check of loaded
     * chunks.
     */
    @Override public boolean hasChunkAt(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = storage.blocks.get(pos.asLong());
        if (state != null) return state;
        int y = pos.getY();
        if (y > GRASS_Y || y < -64) return Blocks.AIR.defaultBlockState();
        if (y == GRASS_Y) return Blocks.GRASS_BLOCK.defaultBlockState();
        return (y >= GRASS_Y - 3 ? Blocks.DIRT : Blocks.STONE).defaultBlockState();
    }

    /** Sky light only, as the stand-in has no light sources: 15 under open sky, 0 under any block, less the amount. */
    public int getRawBrightness(BlockPos pos, int amount) {
        for (BlockPos above = pos.above(); hasChunkAt(above); above = above.above()) {
            if (!getBlockState(above).isAir()) return 0;
        }
        return Math.max(0, 15 - amount);
    }

    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    @Override public BlockEntity getBlockEntity(BlockPos pos) { return storage.blockEntities.get(pos.asLong()); }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        storage.blockEntities.put(blockEntity.getBlockPos().asLong(), blockEntity);
    }

    /** Keeps the state; the block entity goes with a block change and a new one comes for an EntityBlock. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: no neighbour updates, shape updates or client sync happen, unlike
        // the game.
        if (!hasChunkAt(pos)) return false;
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        long key = pos.asLong();
        storage.blocks.put(key, state);
        if (old.getBlock() != state.getBlock()) {
            storage.blockEntities.remove(key);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos.immutable(), state);
                if (blockEntity != null) setBlockEntity(blockEntity);
            }
        } else if (storage.blockEntities.get(key) != null) {
            storage.blockEntities.get(key).setBlockState(state);
        }
        if (state.isRandomlyTicking()) storage.randomTicking.add(key);
        else storage.randomTicking.remove(key);
        return true;
    }

    /** Sets air (the stand-in keeps no fluid under removed blocks). */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Breaks the block; the mod breaks blocks without drops, so the stand-in makes none. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        return !getBlockState(pos).isAir() && removeBlock(pos, false);
    }

    public boolean addFreshEntity(Entity entity) {
        storage.entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : storage.entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
