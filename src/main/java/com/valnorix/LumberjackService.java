/*
 * Runs tree-cutting workers tied to a fort: each server tick, every worker entity steps through a
 * per-entity state machine whose state sits in a static map keyed by UUID. At night a worker walks
 * to the nearest free bed in the fort box and sleeps. By day it finds the nearest rooted crown
 * tree around itself, queues that tree's logs bottom-up and the leaves around them, walks to the
 * trunk and breaks one block per action, putting drops into its own inventory, and then replants a
 * matching sapling. After ten carried logs or a full inventory, it walks to two chests at fixed
 * offsets from the fort origin and deposits. The origin lives in the entity's persistent data,
 * while job state is held only in memory and starts empty again after a restart.
 */
package com.valnorix;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Holds only static state and static helpers; the private constructor keeps it from being
 * instantiated.
 */
public final class LumberjackService {

    /**
     * Marker key in the entity's persistent data; isOfFort requires it to be true before comparing
     * coordinates.
     */
    private static final String TAG_LUMBERJACK =
            "valnorix_lumberjack";

    /**
     * With the Y and Z keys below, this stores the fort origin; every reader defaults a missing
     * key to 0.
     */
    private static final String TAG_FORT_X =
            "valnorix_fort_x";

    private static final String TAG_FORT_Y =
            "valnorix_fort_y";

    private static final String TAG_FORT_Z =
            "valnorix_fort_z";

    /**
     * Chest offsets from the fort origin, resolved through lumberjackFortPos; insertion tries A
     * fully before B, so B only receives what A has no room for.
     */
    private static final BlockPos WOOD_CHEST_A = new BlockPos(7, 0, 3);
    private static final BlockPos WOOD_CHEST_B = new BlockPos(7, 0, 4);

    /**
     * Carried crown-log total, summed across all inventory stacks, that sends the worker back to
     * the chests; compared with >=, so the tenth log triggers it.
     */
    private static final int LOG_BATCH_SIZE = 10;

    /**
     * Fort size in blocks from the origin; the bed search runs from origin-1 to origin+23 on X,
     * one block beyond each edge of the footprint.
     */
    private static final int FOOTPRINT_X = 23;
    private static final int FOOTPRINT_Z = 20;

    /**
     * Radius of the tree search around the worker; the circle test skips the corners of the 97 by
     * 97 grid.
     */
    private static final int SEARCH_RADIUS = 48;

    /**
     * Ticks the worker idles between actions; with the decrement in tickLumberjack, a value of 8
     * means eight idle ticks and acting again on the ninth.
     */
    private static final int ACTION_DELAY = 8;

    /**
     * Job per worker UUID, created on that worker's first tick; not saved, so a reloaded worker
     * begins with no tree and no queue.
     */
    private static final Map<UUID, Job> JOBS = new HashMap<>();

    private static int scanTicker = 0;

    /**
     * Mutable work state for one worker, read and written only from tickLumberjack and its
     * helpers.
     */
    private static final class Job {

        /**
         * Bottom trunk block of the current tree; the worker stands near it while chopping and
         * replants there. Null means no tree is being worked.
         */
        BlockPos treeBase;

        /**
         * Log positions in the order collectTree sorted them, lowest Y first; the head is the next
         * block to break.
         */
        final ArrayDeque<BlockPos> logs = new ArrayDeque<>();

        /**
         * Leaf positions near the queued logs, removed one per action once the logs are gone; hash
         * order, not spatial.
         */
        final Set<BlockPos> leaves = new HashSet<>();

        /**
         * Ticks left before the next action; tickLumberjack decrements it by one per tick and does
         * nothing else while it is positive.
         */
        int cooldown = 0;

        /**
         * When set, the worker does nothing but walk to the chests and deposit until it arrives.
         */
        boolean returningToStorage = false;

        boolean replanted = false;

        boolean storageFull = false;

        /**
         * Target of the last accepted path, so startPathTo can skip re-pathing while that path is
         * still running.
         */
        BlockPos pathTarget;

        /**
         * Sapling matching the tree's log type, or null for any other block.
         */
        Block treeSapling;
    }

    private LumberjackService() {
    }

    /**
     * Returns early if any loaded worker already carries this origin in its data, so repeated
     * calls for one fort add no second worker while the first is loaded.
     */
    public static void spawnIfMissing(
            ServerLevel level,
            BlockPos origin
    ) {

        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof LumberjackEntity existing && isOfFort(existing.getPersistentData(), origin)) {
                return;
            }
        }

        // Creation can return null, in which case nothing is spawned.
        LumberjackEntity lumberjack = ModEntities.LUMBERJACK.get().create(level, EntitySpawnReason.MOB_SUMMONED);

        if (lumberjack == null) {
            return;
        }

        // Starts inside the fort, next to the wood chests.
        BlockPos spawn = origin.offset(8, 0, 3);
        // Adding 0.5 on X and Z centres the entity on the block.
        lumberjack.setPos(spawn.getX() + 0.5d, spawn.getY(), spawn.getZ() + 0.5d);

        // The origin is written before addFreshEntity, so the worker's first tick and
        // lumberjackFortPos already read the right anchor.
        CompoundTag tag = lumberjack.getPersistentData();
        tag.putBoolean(TAG_LUMBERJACK, true);
        tag.putInt(TAG_FORT_X, origin.getX());
        tag.putInt(TAG_FORT_Y, origin.getY());
        tag.putInt(TAG_FORT_Z, origin.getZ());

        level.addFreshEntity(lumberjack);
    }

    /**
     * Runs after each server tick across every level; any worker entity is ticked, including one
     * without stored origin data, which then works around 0,0,0.
     */
    public static void onServerTick(ServerTickEvent.Post event) {

        for (ServerLevel level : event.getServer().getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof LumberjackEntity lumberjack) {
                    tickLumberjack(lumberjack);
                }
            }
        }
    }

    /**
     * An entity without the marker fails at the first check whatever its coordinates; missing
     * coordinates read as 0.
     */
    private static boolean isOfFort(CompoundTag tag, BlockPos origin) {
        return tag.getBoolean(TAG_LUMBERJACK).orElse(false)
                && tag.getInt(TAG_FORT_X).orElse(0) == origin.getX()
                && tag.getInt(TAG_FORT_Y).orElse(0) == origin.getY()
                && tag.getInt(TAG_FORT_Z).orElse(0) == origin.getZ();
    }

    /**
     * Handles one worker per call in strict priority: night and sleep, cooldown, storage full,
     * returning to chests, tree search, chopping, leaves, replanting. Most branches return, so a
     * worker takes at most one action per tick; the search branch falls through into chopping on
     * the same tick.
     */
    private static void tickLumberjack(LumberjackEntity lumberjack) {

        ServerLevel level = (ServerLevel) lumberjack.level();

        BlockPos origin = new BlockPos(

                lumberjack.getPersistentData()
                        .getInt(TAG_FORT_X)
                        .orElse(0),

                lumberjack.getPersistentData()
                        .getInt(TAG_FORT_Y)
                        .orElse(0),

                lumberjack.getPersistentData()
                        .getInt(TAG_FORT_Z)
                        .orElse(0)
        );

        Job job = JOBS.computeIfAbsent(
                lumberjack.getUUID(),
                id -> new Job()
        );

        // floorMod keeps the time in 0..23999 even for a negative clock: 36,000 gives 12,000 (day)
        // and 37,000 gives 13,000 (night).
        long timeOfDay = Math.floorMod(
                level.getDefaultClockTime(),
                24_000L
        );

        // Night covers 12,500 through 23,499; the other ticks count as working time.
        boolean night =
                timeOfDay >= 12_500L
                        && timeOfDay < 23_500L;

        if (night) {

            if (lumberjack.isSleeping()) {
                return;
            }

            // Recomputed each night tick, so a bed taken by someone else is dropped in favour of
            // the next nearest one.
            BlockPos bed =
                    findAvailableBed(
                            level,
                            origin,
                            lumberjack.blockPosition()
                    );

            if (bed != null) {

                // near compares squared block distances: 2.5 gives 6.25, so an offset of (2,1,0)
                // at 5 counts as near but (2,2,0) at 8 does not.
                if (!near(lumberjack, bed, 2.5d)) {
                    startPathTo(lumberjack, bed, 0.65d, job);
                }
                else {

                    lumberjack.getNavigation().stop();
                    job.pathTarget = null;

                    lumberjack.startSleeping(bed);
                }

            }
            else {

                // With no free bed the worker stands still all night instead of working.
                lumberjack.getNavigation().stop();
                job.pathTarget = null;
            }

            // Reset on every night tick and only counted down by day, so after dawn the worker
            // waits these 10 ticks before its first action.
            job.cooldown = 10;

            return;
        }

        // A worker still asleep after the night window does nothing until the entity itself stops
        // sleeping.
        if (lumberjack.isSleeping()) {
            return;
        }

        // While the cooldown runs nothing else is checked, including storage and night state on
        // later day ticks.
        if (job.cooldown > 0) {
            job.cooldown--;
            return;
        }

        ItemStack workAxe = new ItemStack(Items.IRON_AXE);

        // Replaced only when something else is held, so an iron axe already in hand keeps its
        // state.
        if (!lumberjack.getMainHandItem().is(Items.IRON_AXE)) {
            lumberjack.setItemInHand(InteractionHand.MAIN_HAND, workAxe);
        }

        // Checked before any work and with no cooldown set, so a worker facing full chests
        // re-checks every tick and resumes as soon as a slot frees up.
        if (isWoodStorageFull(level, lumberjack)) {
            job.storageFull = true;
            lumberjack.getNavigation().stop();
            job.pathTarget = null;
            return;
        }

        job.storageFull = false;

        // Return to fort and deposit.

        if (job.returningToStorage) {

            // Called each tick while returning; startPathTo does not rebuild the path while the
            // same target is still being followed.
            BlockPos chest = lumberjackFortPos(lumberjack, WOOD_CHEST_A);

            moveTo(lumberjack, chest, 0.80d, job);

            // Arrival counts at either chest, so the worker can deposit from beside B even though
            // it paths toward A.
            if (
                    near(lumberjack, lumberjackFortPos(lumberjack, WOOD_CHEST_A), 3.50d)
                            || near(lumberjack, lumberjackFortPos(lumberjack, WOOD_CHEST_B), 3.50d)
            ) {
                depositWood(level, lumberjack);

                // Cleared even if some items stayed behind; the next search tick checks
                // shouldReturnToStorage again before looking for a tree.
                job.returningToStorage = false;

                if (isWoodStorageFull(level, lumberjack)) {
                    job.storageFull = true;
                    lumberjack.getNavigation().stop();
                    job.pathTarget = null;
                    return;
                }
            }

            // Set whether or not the worker arrived, so it re-checks distance every ninth tick.
            job.cooldown = ACTION_DELAY;

            return;
        }

        // Search for a tree if we have no work.

        if (
                job.logs.isEmpty()
                && !job.returningToStorage
                && job.treeBase == null
        ) {

            // Leftover logs from an earlier tree are deposited before a new tree is chosen. A
            // cooldown of 0 lets the returning branch run on the very next tick.
            if (shouldReturnToStorage(lumberjack)) {
                job.returningToStorage = true;
                job.cooldown = 0;
                return;
            }

            BlockPos target =
                    findTree(
                            level,
                            origin,
                            lumberjack.blockPosition()
                    );

            if (target == null) {
                // With no tree in range the worker walks to a fixed point inside the fort, offset
                // (4,1,9) from the origin, and searches again after the delay.
                moveTo(lumberjack, origin.offset(4, 1, 9), 0.75d, job);
                job.cooldown = ACTION_DELAY;
                return;
            }

            job.treeBase = target;
            job.treeSapling = saplingForLog(level.getBlockState(target).getBlock());
            // Fills the log and leaf queues; no return follows, so the chop branch can act on the
            // first log this same tick.
            collectTree(level, target, job);
        }

        // Chop logs.

        if (!job.logs.isEmpty()) {

            BlockPos next = job.logs.peekFirst();

            // A queued block that is no longer a crown log, for example one broken by a player, is
            // dropped with a one-tick cooldown so the queue moves on quickly.
            if (!isCrownLog(level.getBlockState(next).getBlock())) {

                job.logs.removeFirst();
                job.cooldown = 1;
                return;
            }

            // The worker stays by the trunk base even for high logs; 3.5 allows a squared distance
            // of up to 12.25.
            BlockPos workBase = job.treeBase != null ? job.treeBase : next;

            if (!near(lumberjack, workBase, 3.50d)) {
                moveToTreeBlock(level, lumberjack, workBase, 0.80d, job);
                job.cooldown = ACTION_DELAY;
                return;
            }

            ItemStack tool = new ItemStack(Items.IRON_AXE);

            // Drops are computed with an iron axe as the tool and before removal, while the block
            // state is still present.
            List<ItemStack> drops =
                    Block.getDrops(
                            level.getBlockState(next),
                            level,
                            next,
                            level.getBlockEntity(next),
                            lumberjack,
                            tool
                    );

            // removeBlock spawns no items itself; the computed drops are the only yield and go
            // through putInWorkerOrDrop.
            level.removeBlock(next, false);

            for (ItemStack drop : drops) {
                putInWorkerOrDrop(level, lumberjack, drop);
            }

            job.logs.removeFirst();

            // Once set, the remaining logs stay queued with treeBase kept, so after depositing the
            // search branch is skipped and chopping resumes on the same tree.
            if (
                    isWorkerInventoryFull(lumberjack)
                            || countCrownLogsInInventory(lumberjack) >= LOG_BATCH_SIZE
            ) {
                job.returningToStorage = true;
            }

            job.cooldown = ACTION_DELAY;

            return;
        }

        // Break leaves after logs.

        if (!job.leaves.isEmpty()) {

            // The leaf is taken out of the set before it is checked, so a position that no longer
            // holds crown leaves is simply discarded.
            Iterator<BlockPos> it = job.leaves.iterator();

            BlockPos leaf = it.next();
            it.remove();

            if (isCrownLeaves(level.getBlockState(leaf).getBlock())) {

                // An empty tool yields bare-hand drops for the leaves.
                List<ItemStack> drops =
                        Block.getDrops(
                                level.getBlockState(leaf),
                                level,
                                leaf,
                                level.getBlockEntity(leaf),
                                lumberjack,
                                ItemStack.EMPTY
                        );

                level.removeBlock(
                        leaf,
                        false
                );

                for (ItemStack drop : drops) {
                    putInWorkerOrDrop(level, lumberjack, drop);
                }
            }

            job.cooldown = ACTION_DELAY;
            return;
        }

        // Replant one sapling after the tree is fully chopped.

        if (job.treeBase != null) {
            // Runs once both queues are empty; it does nothing if the worker carries no matching
            // sapling or the spot is not air over soil.
            plantSapling(level, lumberjack, job.treeBase, job.treeSapling);
        }

        job.treeBase = null;
        job.pathTarget = null;
        job.replanted = true;

        // A batch filled by the last leaves or logs is deposited before waiting; otherwise the
        // worker waits 16 ticks before the next search.
        if (shouldReturnToStorage(lumberjack)) {
            job.returningToStorage = true;
            job.cooldown = ACTION_DELAY;
            return;
        }

        job.returningToStorage = false;
        job.cooldown = 16;
    }

    /**
     * Squared distance from the worker's integer block position, so fractional movement within a
     * block is ignored; comparing against radius squared avoids a square root.
     */
    private static boolean near(
            LumberjackEntity e,
            BlockPos p,
            double radius
    ) {

        return e.blockPosition().distSqr(p) <= radius * radius;
    }

    private static void returnExtraAxesToStorage(
            ServerLevel level,
            LumberjackEntity lumberjack
    ) {

        for (int i = 0; i < lumberjack.getInventory().getContainerSize(); i++) {

            if (i == LumberjackEntity.axeSlot()) {
                continue;
            }

            ItemStack stack = lumberjack.getInventory().getItem(i);

            if (!stack.isEmpty() && stack.is(Items.STONE_AXE)) {

                ItemStack extra = stack.copy();

                stack.setCount(0);
                lumberjack.getInventory().setItem(i, ItemStack.EMPTY);

                insertIntoChest(level, lumberjack, extra);
            }
        }
    }

    private static boolean fetchAxe(
            ServerLevel level,
            LumberjackEntity lumberjack
    ) {

        for (BlockPos chestPos : new BlockPos[]{
                WOOD_CHEST_A,
                WOOD_CHEST_B
        }) {

            BlockEntity be =
                    level.getBlockEntity(

                            lumberjackFortPos(
                                    lumberjack,
                                    chestPos
                            )
                    );

            if (!(be instanceof Container container)) {
                continue;
            }

            for (int i = 0; i < container.getContainerSize(); i++) {

                ItemStack stack = container.getItem(i);

                if (!stack.is(Items.STONE_AXE)) {
                    continue;
                }

                ItemStack axe = stack.copyWithCount(1);

                stack.shrink(1);
                container.setItem(i, stack);
                container.setChanged();

                lumberjack.getInventory().setItem(
                        LumberjackEntity.axeSlot(),
                        axe.copy()
                );

                lumberjack.setItemInHand(
                        InteractionHand.MAIN_HAND,
                        axe.copy()
                );

                lumberjack.getNavigation().stop();

                return lumberjack.getInventory()
                        .getItem(LumberjackEntity.axeSlot())
                        .is(Items.STONE_AXE);
            }
        }

        return false;
    }

    /**
     * Reads the origin from persistent data on each call, so chest positions follow whatever
     * origin the entity carries; missing keys give offsets from 0.
     */
    private static BlockPos lumberjackFortPos(
            LumberjackEntity lumberjack,
            BlockPos relative
    ) {

        CompoundTag tag = lumberjack.getPersistentData();

        return new BlockPos(

                tag.getInt(TAG_FORT_X).orElse(0)
                        + relative.getX(),

                tag.getInt(TAG_FORT_Y).orElse(0)
                        + relative.getY(),

                tag.getInt(TAG_FORT_Z).orElse(0)
                        + relative.getZ()
        );
    }

    /**
     * Gathers every block of the start block's exact log type in a box 17 wide, from 1 below to 14
     * above (4,624 positions), so a nearby tree of the same wood is queued too.
     */
    private static void collectTree(ServerLevel level, BlockPos start, Job job) {
        final Block treeLog = level.getBlockState(start).getBlock();
        if (!isCrownLog(treeLog)) return;

        // Scan box around the start block for logs of the same type.
        final int HORIZONTAL = 8;
        final int BELOW = 1;
        final int ABOVE = 14;

        List<BlockPos> found = new ArrayList<>();

        for (int dx = -HORIZONTAL; dx <= HORIZONTAL; dx++) {
            for (int dy = -BELOW; dy <= ABOVE; dy++) {
                for (int dz = -HORIZONTAL; dz <= HORIZONTAL; dz++) {
                    BlockPos p = start.offset(dx, dy, dz);
                    if (level.getBlockState(p).getBlock() == treeLog) found.add(p.immutable());
                }
            }
        }

        // Sorting by Y and then by distance to the start breaks the trunk bottom-up, nearest first
        // on each layer.
        found.sort(Comparator.comparingLong(BlockPos::getY).thenComparingDouble(p -> p.distSqr(start)));
        job.treeBase = start.immutable();
        job.treeSapling = saplingForLog(treeLog);

        for (BlockPos log : found) {
            // Skips positions already queued, so calling again for the same tree does not
            // duplicate entries.
            if (!job.logs.contains(log)) job.logs.addLast(log);
        }

        for (BlockPos log : found) {
            // For each log, scans a 9 by 8 by 9 box (648 positions); the set merges the overlaps
            // between neighbouring logs.
            for (BlockPos leaf : BlockPos.betweenClosed(log.offset(-4, -3, -4), log.offset(4, 4, 4))) {
                if (isCrownLeaves(level.getBlockState(leaf).getBlock())) job.leaves.add(leaf.immutable());
            }
        }
    }

    private static boolean hasNearbyCrownLeaves(ServerLevel level, BlockPos a, BlockPos b, int radius) {
        BlockPos min = new BlockPos(Math.min(a.getX(), b.getX()) - radius, Math.min(a.getY(), b.getY()) - radius, Math.min(a.getZ(), b.getZ()) - radius);
        BlockPos max = new BlockPos(Math.max(a.getX(), b.getX()) + radius, Math.max(a.getY(), b.getY()) + radius, Math.max(a.getZ(), b.getZ()) + radius);
        for (BlockPos p : BlockPos.betweenClosed(min, max)) {
            if (isCrownLeaves(level.getBlockState(p).getBlock())) return true;
        }
        return false;
    }

    /**
     * Identity checks against the two registered log blocks; the other helpers treat exactly these
     * two as tree wood.
     */
    private static boolean isCrownLog(Block block) {

        return block == ModBlocks.CROWN_WOOD_LOG.get()
                || block == ModBlocks.CROWN_ROYAL_LOG.get();
    }

    private static boolean isCrownLeaves(Block block) {

        return block == ModBlocks.CROWN_WOOD_LEAVES.get()
                || block == ModBlocks.CROWN_ROYAL_LEAVES.get();
    }

    /**
     * Any other block gives null, which makes findSapling and plantSapling do nothing.
     */
    private static Block saplingForLog(Block log) {
        if (log == ModBlocks.CROWN_WOOD_LOG.get()) return ModBlocks.CROWN_WOOD_SAPLING.get();
        if (log == ModBlocks.CROWN_ROYAL_LOG.get()) return ModBlocks.CROWN_ROYAL_SAPLING.get();
        return null;
    }

    private static List<BlockPos> unused() {
        return List.of();
    }

    /**
     * Searches a cylinder around the worker's position, 4 below to 24 above, roughly 7,200 columns
     * times 29 heights, about 210,000 block reads per search. Every log of a trunk maps to the
     * same base, and a strict less-than keeps the first base found on ties.
     */
    private static BlockPos findTree(
            ServerLevel level,
            BlockPos origin,
            BlockPos from
    ) {
        BlockPos nearestBase = null;
        double nearestDist = Double.MAX_VALUE;

        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                if (dx * dx + dz * dz > SEARCH_RADIUS * SEARCH_RADIUS) continue;

                for (int dy = -4; dy <= 24; dy++) {
                    BlockPos p = from.offset(dx, dy, dz);

                    if (!isCrownLog(level.getBlockState(p).getBlock())) continue;

                    BlockPos base = lowestTrunkBase(level, p);
                    if (base == null) continue;

                    double dist = from.distSqr(base);

                    if (dist < nearestDist) {
                        nearestDist = dist;
                        nearestBase = base.immutable();
                    }
                }
            }
        }

        return nearestBase;
    }

    private static boolean insideFort(
            BlockPos origin,
            BlockPos p,
            int margin
    ) {

        return p.getX() >= origin.getX() - margin
                && p.getX() <= origin.getX() + FOOTPRINT_X - 1 + margin
                && p.getZ() >= origin.getZ() - margin
                && p.getZ() <= origin.getZ() + FOOTPRINT_Z - 1 + margin;
    }

    private static boolean hasNearbyLeaves(
            ServerLevel level,
            BlockPos p
    ) {

        for (BlockPos q : BlockPos.betweenClosed(
                p.offset(-5, -2, -5),
                p.offset(5, 6, 5)
        )) {

            if (isCrownLeaves(level.getBlockState(q).getBlock())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks down through crown logs of either type for at most 12 steps. Logs at 70, 69 and 68
     * above grass at 67 give 68; a trunk reaching more than 12 below the start ends on a log,
     * fails the soil test and gives null.
     */
    private static BlockPos lowestTrunkBase(ServerLevel level, BlockPos start) {
        BlockPos p = start;
        for (int i = 0; i < 12; i++) {
            BlockPos below = p.below();
            if (!isCrownLog(level.getBlockState(below).getBlock())) break;
            p = below;
        }
        return isTreeSoil(level, p.below()) ? p : null;
    }

    /**
     * Anything in the dirt tag or a grass block counts as ground a tree can root on.
     */
    private static boolean isTreeSoil(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.is(BlockTags.DIRT) || state.is(Blocks.GRASS_BLOCK);
    }

    /**
     * Scans 25 by 8 by 22 positions around the fort (4,400 block reads) each night tick. Either
     * half of a bed can be chosen because both are bed blocks; a bed marked occupied is skipped.
     */
    private static BlockPos findAvailableBed(
            ServerLevel level,
            BlockPos origin,
            BlockPos from
    ) {

        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;

        int minX = origin.getX() - 1;
        int maxX = origin.getX() + FOOTPRINT_X;
        int minZ = origin.getZ() - 1;
        int maxZ = origin.getZ() + FOOTPRINT_Z;
        int minY = origin.getY() - 2;
        int maxY = origin.getY() + 5;

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {

                    BlockPos p = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(p);

                    if (
                            !(state.getBlock() instanceof BedBlock)
                    ) {
                        continue;
                    }

                    if (
                            state.hasProperty(BedBlock.OCCUPIED)
                                    && state.getValue(BedBlock.OCCUPIED)
                    ) {
                        continue;
                    }

                    double d = from.distSqr(p);

                    if (d < bestDist) {
                        bestDist = d;
                        best = p.immutable();
                    }
                }
            }
        }

        return best;
    }

    /**
     * Places a sapling only on air above soil, after finding one in the inventory and confirming
     * it can survive there; the item is consumed only after placement.
     */
    private static void plantSapling(ServerLevel level, LumberjackEntity lumberjack, BlockPos trunkBase, Block saplingBlock) {
        BlockPos soil = trunkBase.below();
        if (!isTreeSoil(level, soil) || !level.getBlockState(trunkBase).isAir()) return;

        ItemStack sapling = findSapling(lumberjack, saplingBlock);
        if (sapling.isEmpty() || saplingBlock == null) return;
        if (!saplingBlock.defaultBlockState().canSurvive(level, trunkBase)) return;

        // UPDATE_ALL updates neighbours and sends the change to clients.
        level.setBlock(trunkBase, saplingBlock.defaultBlockState(), Block.UPDATE_ALL);
        consumeSapling(lumberjack, sapling);
    }

    /**
     * Returns a one-item copy, not the stored stack, so consumeSapling has to find the slot again
     * by item.
     */
    private static ItemStack findSapling(LumberjackEntity lumberjack, Block saplingBlock) {
        if (saplingBlock == null) return ItemStack.EMPTY;
        Item saplingItem = saplingBlock.asItem();

        for (int i = 0; i < lumberjack.getInventory().getContainerSize(); i++) {
            ItemStack s = lumberjack.getInventory().getItem(i);
            if (s.is(saplingItem)) return s.copyWithCount(1);
        }
        return ItemStack.EMPTY;
    }

    private static void consumeSapling(LumberjackEntity lumberjack, ItemStack wanted) {
        for (int i = 0; i < lumberjack.getInventory().getContainerSize(); i++) {
            ItemStack s = lumberjack.getInventory().getItem(i);
            // Matches on item alone and shrinks the first matching slot; a count dropping to zero
            // leaves an empty stack there.
            if (s.getItem() == wanted.getItem()) {
                s.shrink(1);
                return;
            }
        }
    }

    private static void hurtAxe(LumberjackEntity lumberjack) {

        ItemStack axe =
                lumberjack.getInventory()
                        .getItem(LumberjackEntity.axeSlot());

        if (axe.isEmpty()) {
            return;
        }

        int damage = axe.getDamageValue() + 1;

        if (damage >= axe.getMaxDamage()) {

            lumberjack.getInventory()
                    .setItem(
                            LumberjackEntity.axeSlot(),
                            ItemStack.EMPTY
                    );

            lumberjack.setItemInHand(
                    InteractionHand.MAIN_HAND,
                    ItemStack.EMPTY
            );

            return;
        }

        axe.setDamageValue(damage);

        lumberjack.getInventory()
                .setItem(
                        LumberjackEntity.axeSlot(),
                        axe
                );

        lumberjack.setItemInHand(
                InteractionHand.MAIN_HAND,
                axe.copy()
        );
    }

    /**
     * Mutates the stack passed in. For 5 logs against a slot holding 62 of 64, pass 0 moves 2 into
     * that slot and pass 1 places the other 3 in the first empty slot.
     */
    private static void putInWorkerOrDrop(
            ServerLevel level,
            LumberjackEntity lumberjack,
            ItemStack stack
    ) {

        if (stack.isEmpty()) {
            return;
        }

        // The axe slot stays free for an axe handed to the worker: matching stacks are topped up
        // first, then empty slots are filled.
        Container inventory = lumberjack.getInventory();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < inventory.getContainerSize() && !stack.isEmpty(); i++) {
                if (i == LumberjackEntity.axeSlot()) continue;
                ItemStack existing = inventory.getItem(i);
                if (pass == 1 && existing.isEmpty()) {
                    inventory.setItem(i, stack.copy());
                    stack.setCount(0);
                } else if (pass == 0 && ItemStack.isSameItemSameComponents(existing, stack)) {
                    int move = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                    existing.grow(move);
                    stack.shrink(move);
                }
            }
        }
        // What does not fit is dropped where the worker stands.
        Block.popResource(level, lumberjack.blockPosition(), stack);
    }

    /**
     * Sums both crown log types over every slot, including the axe and ladder slots.
     */
    private static int countCrownLogsInInventory(LumberjackEntity lumberjack) {
        int total = 0;

        for (int i = 0; i < lumberjack.getInventory().getContainerSize(); i++) {
            ItemStack stack = lumberjack.getInventory().getItem(i);
            if (!stack.isEmpty() && stack.getItem() instanceof BlockItem bi && isCrownLog(bi.getBlock())) {
                total += stack.getCount();
            }
        }

        return total;
    }

    private static boolean hasCrownLogsInInventory(LumberjackEntity lumberjack) {
        return countCrownLogsInInventory(lumberjack) > 0;
    }

    /**
     * The same test the chop branch applies after each log, also used before a search and after a
     * finished tree.
     */
    private static boolean shouldReturnToStorage(LumberjackEntity lumberjack) {
        return isWorkerInventoryFull(lumberjack) || countCrownLogsInInventory(lumberjack) >= LOG_BATCH_SIZE;
    }

    /**
     * Any empty slot in either chest means room. A position without a container is skipped, so
     * with neither chest present this reports full and the worker idles.
     */
    private static boolean isWoodStorageFull(ServerLevel level, LumberjackEntity lumberjack) {
        for (BlockPos relative : new BlockPos[]{WOOD_CHEST_A, WOOD_CHEST_B}) {
            BlockEntity be = level.getBlockEntity(lumberjackFortPos(lumberjack, relative));
            if (!(be instanceof Container container)) continue;

            for (int i = 0; i < container.getContainerSize(); i++) {
                ItemStack existing = container.getItem(i);

                if (existing.isEmpty()) {
                    return false;
                }

                // A crown log stack below its max size also counts as room, unless the worker
                // carries logs and none of that type.
                if (existing.getItem() instanceof BlockItem bi && isCrownLog(bi.getBlock())) {
                    if (existing.getCount() < existing.getMaxStackSize() && (!hasCrownLogsInInventory(lumberjack)
                            || lumberjack.getInventory().hasAnyMatching(s -> ItemStack.isSameItemSameComponents(s, existing)))) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private static boolean isWorkerInventoryFull(LumberjackEntity lumberjack) {
        // The axe slot takes no drops, so it never counts as room.
        for (int i = 0; i < lumberjack.getInventory().getContainerSize(); i++) {
            // Only empty slots count, so a partly filled stack still makes the inventory count as
            // full once no slot is empty.
            if (i != LumberjackEntity.axeSlot() && lumberjack.getInventory().getItem(i).isEmpty()) return false;
        }
        return true;
    }

    private static void depositWood(ServerLevel level, LumberjackEntity lumberjack) {
        // A full worker also stores its other items, all but its axe and ladders, so it has room
        // to work again.
        boolean full = isWorkerInventoryFull(lumberjack);
        for (int slot = 0; slot < lumberjack.getInventory().getContainerSize(); slot++) {
            ItemStack stack = lumberjack.getInventory().getItem(slot);
            if (stack.isEmpty()) continue;
            // Axe and ladder slots are always kept, even when the worker is full.
            if (slot == LumberjackEntity.axeSlot() || slot == LumberjackEntity.ladderSlot()) continue;
            if (!full && (!(stack.getItem() instanceof BlockItem bi) || !isCrownLog(bi.getBlock()))) continue;

            ItemStack remaining = insertIntoChest(level, lumberjack, stack);
            // The leftover is written back to the slot, leaving it empty when everything fit.
            lumberjack.getInventory().setItem(slot, remaining);
        }
    }

    /**
     * Works on a copy and returns what did not fit, leaving source itself unchanged. An empty slot
     * takes the whole remainder at once, and partial stacks are topped up as they are met in slot
     * order.
     */
    private static ItemStack insertIntoChest(ServerLevel level, LumberjackEntity lumberjack, ItemStack source) {
        ItemStack remaining = source.copy();

        for (BlockPos relative : new BlockPos[]{WOOD_CHEST_A, WOOD_CHEST_B}) {
            BlockEntity be = level.getBlockEntity(lumberjackFortPos(lumberjack, relative));
            if (!(be instanceof Container container)) continue;

            for (int i = 0; i < container.getContainerSize() && !remaining.isEmpty(); i++) {
                ItemStack existing = container.getItem(i);

                if (existing.isEmpty()) {
                    container.setItem(i, remaining.copy());
                    remaining.setCount(0);
                } else if (ItemStack.isSameItemSameComponents(existing, remaining)) {
                    int move = Math.min(remaining.getCount(), existing.getMaxStackSize() - existing.getCount());
                    if (move <= 0) continue;
                    existing.grow(move);
                    remaining.shrink(move);
                }
            }

            // Marks each chest changed after its loop, whether or not anything moved into it.
            container.setChanged();
        }

        return remaining;
    }

    /**
     * Stands beside the trunk on one of four horizontal neighbours that is air over a solid block,
     * preferring the nearest. If no path to it starts, the others are tried in north, south, west,
     * east order; with no standable side nothing moves and the caller retries after its cooldown.
     */
    private static void moveToTreeBlock(ServerLevel level, LumberjackEntity e, BlockPos treeBlock, double speed, Job job) {
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;

        for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            BlockPos stand = treeBlock.relative(dir);
            if (!level.getBlockState(stand).isAir()) continue;
            if (!level.getBlockState(stand.below()).isSolid()) continue;

            double d = e.blockPosition().distSqr(stand);
            if (d < bestDist) {
                bestDist = d;
                best = stand;
            }
        }

        if (best != null && !startPathTo(e, best, speed, job)) {
            for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
                BlockPos stand = treeBlock.relative(dir);
                if (level.getBlockState(stand).isAir()
                        && level.getBlockState(stand.below()).isSolid()
                        && startPathTo(e, stand, speed, job)) {
                    return;
                }
            }
        }
    }

    /**
     * Returns true without re-pathing while navigation is still running toward the same target, so
     * repeated calls each tick keep one path. A null path returns false and leaves pathTarget as
     * it was; pathTarget changes only when navigation accepts the new path.
     */
    private static boolean startPathTo(LumberjackEntity e, BlockPos pos, double speed, Job job) {
        PathNavigation navigation = e.getNavigation();
        BlockPos target = pos.immutable();
        if (!navigation.isDone() && target.equals(job.pathTarget)) {
            return true;
        }

        Path path = navigation.createPath(target, 0);
        if (path == null) {
            return false;
        }

        boolean accepted = navigation.moveTo(path, speed);
        if (accepted) {
            job.pathTarget = target;
        }
        return accepted;
    }

    /**
     * Same as startPathTo with the result dropped, for callers that retry on their next action
     * anyway.
     */
    private static void moveTo(LumberjackEntity e, BlockPos pos, double speed, Job job) {
        startPathTo(e, pos, speed, job);
    }
}
