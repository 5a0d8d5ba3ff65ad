/*
 * Runs fort fishermen as a tick-driven state machine. spawnIfMissing places one per fort origin
 * and writes that origin into the entity's persistent data. Every bed and chest position is then
 * resolved by adding a fixed offset to that origin. onServerTick hands each fisherman to
 * tickFisherman, whose per-entity Job in JOBS carries targets, cooldown and cast progress between
 * ticks. By day the fisherman walks to a shore block, casts, catches fish and carries each batch
 * back to two chests; at night it goes to a bed.
 */
package com.valnorix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class FishermanService {
    /**
     * Persistent-data keys for the marker flag and the fort origin, written by spawnIfMissing and
     * read back by isOfFort and fortOrigin.
     */
    private static final String TAG_FISHERMAN = "valnorix_fisherman";
    private static final String TAG_FORT_X = "valnorix_fort_x";
    private static final String TAG_FORT_Y = "valnorix_fort_y";
    private static final String TAG_FORT_Z = "valnorix_fort_z";
    /**
     * Chest offsets from the fort origin, at the origin's own height; space checks and deposits
     * visit A before B.
     */
    private static final BlockPos FISH_CHEST_A = new BlockPos(8, 0, 1);
    private static final BlockPos FISH_CHEST_B = new BlockPos(9, 0, 1);
    private static final BlockPos FISHERMAN_BED = new BlockPos(17, 0, 7);
    /**
     * Number of fish carried, counted over all slots, at which the fisherman stops fishing and
     * heads to the chests.
     */
    private static final int FISH_BATCH_SIZE = 10;
    /**
     * Horizontal radius in blocks of the water search, measured from the fort origin, not from the
     * fisherman.
     */
    private static final int WATER_SEARCH_RADIUS = 48;
    /**
     * Ticks skipped after a walking or deposit step, so those steps run about once every 9 ticks.
     */
    private static final int ACTION_DELAY = 8;
    /**
     * Counts of fishingTicks per catch; with a cooldown of 1 between counts, one cast lasts about
     * 89 server ticks.
     */
    private static final int CAST_TIME = 45;
    private static final double FISHING_SPEED = 0.75;

    /**
     * Keyed by entity UUID and shared across all levels; held only in memory, so routes and cast
     * progress restart after a server restart.
     */
    private static final Map<UUID, Job> JOBS = new HashMap<>();
    private static int scanTicker;

    private FishermanService() {
    }

    /**
     * Returns early if any fisherman in this level already carries this exact origin, so repeated
     * calls for the same fort add at most one.
     */
    public static void spawnIfMissing(ServerLevel level, BlockPos origin) {
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof FishermanEntity existing && isOfFort(existing.getPersistentData(), origin)) {
                return;
            }
        }
        // A null result from create means no fisherman is spawned on this call.
        FishermanEntity fisherman = ModEntities.FISHERMAN.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (fisherman == null) {
            return;
        }
        // Starts inside the fort, next to the fish chests.
        BlockPos spawn = origin.offset(9, 0, 2);
        fisherman.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        // Tags are written before addFreshEntity so the first tick already resolves the right
        // fort.
        CompoundTag tag = fisherman.getPersistentData();
        tag.putBoolean(TAG_FISHERMAN, true);
        tag.putInt(TAG_FORT_X, origin.getX());
        tag.putInt(TAG_FORT_Y, origin.getY());
        tag.putInt(TAG_FORT_Z, origin.getZ());
        level.addFreshEntity(fisherman);
    }

    /**
     * Each FishermanEntity found is ticked, untagged ones included; those resolve their fort to
     * 0,0,0 because fortOrigin defaults missing keys to 0.
     */
    public static void onServerTick(ServerTickEvent.Post event) {
        for (ServerLevel level : event.getServer().getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof FishermanEntity fisherman) {
                    tickFisherman(fisherman);
                }
            }
        }
    }

    /**
     * A missing marker reads as false, so an entity without the flag never matches, even for a
     * fort at 0,0,0.
     */
    private static boolean isOfFort(CompoundTag tag, BlockPos origin) {
        return tag.getBoolean(TAG_FISHERMAN).orElse(false)
                && tag.getInt(TAG_FORT_X).orElse(0) == origin.getX()
                && tag.getInt(TAG_FORT_Y).orElse(0) == origin.getY()
                && tag.getInt(TAG_FORT_Z).orElse(0) == origin.getZ();
    }

    /**
     * Branch order matters: night, sleep, cooldown, rod refresh, storage check, return trip, batch
     * check, water search, approach, cast. Each branch returns, so only one of them acts per tick.
     */
    private static void tickFisherman(FishermanEntity fisherman) {
        ServerLevel level = (ServerLevel) fisherman.level();
        BlockPos origin = fortOrigin(fisherman);
        Job job = JOBS.computeIfAbsent(fisherman.getUUID(), id -> new Job());

        // floorMod keeps the time in 0..23999, also for negative clocks; for example 36,000
        // becomes 12,000 (day) and 37,000 becomes 13,000 (night).
        long timeOfDay = Math.floorMod(level.getDefaultClockTime(), 24_000L);
        boolean night = timeOfDay >= 12_500L && timeOfDay < 23_500L;
        if (night) {
            // Fishing state is cleared so the next morning starts with a fresh water search
            // instead of a half-finished cast; carried fish stay and trigger a new return at the
            // batch check.
            job.fishingTicks = 0;
            job.water = null;
            job.shore = null;
            job.returningToStorage = false;
            if (fisherman.isSleeping()) {
                return;
            }
            BlockPos worldBed = fortPos(fisherman, FISHERMAN_BED);
            // The bed counts only if the block is a bed and is either missing the occupied
            // property or has it set to false.
            if (level.getBlockState(worldBed).getBlock() instanceof BedBlock
                    && (!level.getBlockState(worldBed).hasProperty(BedBlock.OCCUPIED) || !level.getBlockState(worldBed).getValue(BedBlock.OCCUPIED))) {
                // 2.5 blocks means a squared block distance of at most 6.25 before sleeping.
                if (!near(fisherman, worldBed, 2.5)) {
                    moveTo(fisherman, worldBed, 0.65, job);
                } else {
                    fisherman.getNavigation().stop();
                    job.pathTarget = null;
                    fisherman.startSleeping(worldBed);
                }
            } else {
                // With no usable bed, the fisherman stands still for the night.
                fisherman.getNavigation().stop();
                job.pathTarget = null;
            }
            // The night branch runs before the cooldown check, so these 10 ticks only delay the
            // first daytime step after dawn.
            job.cooldown = 10;
            return;
        }

        // Nothing in this method wakes it; while it sleeps in daytime, every tick stops here.
        if (fisherman.isSleeping()) {
            return;
        }
        if (job.cooldown > 0) {
            job.cooldown--;
            return;
        }

        // The rod slot gets a fresh rod on every working tick, while the main hand is replaced
        // only when it holds no rod.
        ItemStack rod = new ItemStack(Items.FISHING_ROD);
        fisherman.getInventory().setItem(FishermanEntity.rodSlot(), rod.copy());
        if (!fisherman.getMainHandItem().is(Items.FISHING_ROD)) {
            fisherman.setItemInHand(InteractionHand.MAIN_HAND, rod.copy());
        }

        // With no chest space, the fisherman idles in place and rechecks every tick, even in the
        // middle of a return trip.
        if (isFishStorageFull(level, fisherman)) {
            job.storageFull = true;
            fisherman.getNavigation().stop();
            job.pathTarget = null;
            return;
        }
        job.storageFull = false;

        // moveTo re-paths only when the target changes or navigation finishes. Arriving within 3.5
        // blocks (squared 12.25) of either chest deposits the fish and ends the trip, even if some
        // fish did not fit.
        if (job.returningToStorage) {
            BlockPos chest = fortPos(fisherman, FISH_CHEST_A);
            moveTo(fisherman, chest, 0.8, job);
            if (near(fisherman, fortPos(fisherman, FISH_CHEST_A), 3.5) || near(fisherman, fortPos(fisherman, FISH_CHEST_B), 3.5)) {
                depositFish(level, fisherman);
                job.returningToStorage = false;
                if (isFishStorageFull(level, fisherman)) {
                    job.storageFull = true;
                    fisherman.getNavigation().stop();
                    job.pathTarget = null;
                    return;
                }
            }
            job.cooldown = ACTION_DELAY;
            return;
        }

        // Cooldown 0 lets the return branch start on the very next tick.
        if (countFish(fisherman) >= FISH_BATCH_SIZE) {
            job.returningToStorage = true;
            job.cooldown = 0;
            return;
        }

        // A new spot is searched when there is none yet or the stored block is no longer water;
        // with none found, the fisherman idles for 40 ticks.
        if (job.water == null || job.shore == null || !isWater(level, job.water)) {
            WaterSpot spot = findNearestWater(level, origin, fisherman.blockPosition());
            if (spot == null) {
                fisherman.getNavigation().stop();
                job.cooldown = 40;
                return;
            }
            job.water = spot.water;
            job.shore = spot.shore;
            job.fishingTicks = 0;
            job.pathTarget = null;
        }

        // Within 2.75 blocks means a squared block distance of at most 7.5625.
        if (!near(fisherman, job.shore, 2.75)) {
            moveTo(fisherman, job.shore, FISHING_SPEED, job);
            job.cooldown = ACTION_DELAY;
            return;
        }

        fisherman.getNavigation().stop();
        job.pathTarget = null;
        job.fishingTicks++;
        if (job.fishingTicks < CAST_TIME) {
            // The rod swings at counts 1, 15 and 30, and once more when the catch lands at 45.
            if (job.fishingTicks == 1 || job.fishingTicks % 15 == 0) {
                fisherman.swing(InteractionHand.MAIN_HAND, true);
            }
            job.cooldown = 1;
            return;
        }

        fisherman.swing(InteractionHand.MAIN_HAND, true);
        // One fish is caught per completed cast. If addItem cannot fit it, the fish is dropped
        // where the fisherman stands.
        ItemStack fish = new ItemStack(randomFish(level, fisherman));
        Block.popResource(level, fisherman.blockPosition(), fisherman.getInventory().addItem(fish));
        job.fishingTicks = 0;
        // Full here means every non-rod slot holds something, whatever its stack size.
        if (countFish(fisherman) >= FISH_BATCH_SIZE || isWorkerInventoryFull(fisherman)) {
            job.returningToStorage = true;
        }
        job.cooldown = ACTION_DELAY;
    }

    /**
     * roll is 0..99: 0-59 gives cod (60%), 60-84 salmon (25%), 85-94 tropical fish (10%), 95-99
     * pufferfish (5%).
     */
    private static Item randomFish(ServerLevel level, FishermanEntity fisherman) {
        int roll = level.getRandom().nextInt(100);
        if (roll < 60) {
            return Items.COD;
        }
        if (roll < 85) {
            return Items.SALMON;
        }
        if (roll < 95) {
            return Items.TROPICAL_FISH;
        }
        return Items.PUFFERFISH;
    }

    /**
     * Scans a disk of radius 48 around the origin across heights -4..+8, about 7,200 columns times
     * 13 layers. A shore is an air block beside water with a solid block beneath. The one nearest
     * to from wins, earlier finds win ties, and null is returned when none exists.
     */
    private static WaterSpot findNearestWater(ServerLevel level, BlockPos origin, BlockPos from) {
        WaterSpot best = null;
        double bestDist = Double.MAX_VALUE;
        for (int dx = -WATER_SEARCH_RADIUS; dx <= WATER_SEARCH_RADIUS; dx++) {
            for (int dz = -WATER_SEARCH_RADIUS; dz <= WATER_SEARCH_RADIUS; dz++) {
                if ((dx * dx) + (dz * dz) > WATER_SEARCH_RADIUS * WATER_SEARCH_RADIUS) {
                    continue;
                }
                for (int dy = -4; dy <= 8; dy++) {
                    BlockPos water = origin.offset(dx, dy, dz);
                    if (!isWater(level, water)) {
                        continue;
                    }
                    for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
                        BlockPos shore = water.relative(dir);
                        if (!level.getBlockState(shore).isAir()) {
                            continue;
                        }
                        if (level.getBlockState(shore.below()).isSolid()) {
                            double dist = from.distSqr(shore);
                            if (dist < bestDist) {
                                bestDist = dist;
                                best = new WaterSpot(water.immutable(), shore.immutable());
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    private static boolean isWater(ServerLevel level, BlockPos pos) {
        return level.getFluidState(pos).is(FluidTags.WATER);
    }

    private static BlockPos fortOrigin(Villager fisherman) {
        CompoundTag tag = fisherman.getPersistentData();
        return new BlockPos(
                tag.getInt(TAG_FORT_X).orElse(0),
                tag.getInt(TAG_FORT_Y).orElse(0),
                tag.getInt(TAG_FORT_Z).orElse(0)
        );
    }

    /**
     * For example, origin (100, 64, -20) plus the bed offset (17, 0, 7) gives (117, 64, -13).
     */
    private static BlockPos fortPos(FishermanEntity fisherman, BlockPos relative) {
        BlockPos base = fortOrigin(fisherman);
        return base.offset(relative.getX(), relative.getY(), relative.getZ());
    }

    /**
     * Calling this every tick does not restart the path while the same target is still being
     * walked to.
     */
    private static void moveTo(FishermanEntity fisherman, BlockPos target, double speed, Job job) {
        if (job.pathTarget != null && job.pathTarget.equals(target) && !fisherman.getNavigation().isDone()) {
            return;
        }
        fisherman.getNavigation().moveTo(target.getX() + 0.5, target.getY(), target.getZ() + 0.5, speed);
        job.pathTarget = target.immutable();
    }

    /**
     * Compares block positions by squared distance: with radius 2.5, offsets (2,0,0) give 4 and
     * count as near, but (2,0,2) gives 8 and does not.
     */
    private static boolean near(FishermanEntity fisherman, BlockPos p, double radius) {
        return fisherman.blockPosition().distSqr(p) <= radius * radius;
    }

    private static int countFish(FishermanEntity fisherman) {
        int total = 0;
        for (int i = 0; i < fisherman.getInventory().getContainerSize(); i++) {
            ItemStack stack = fisherman.getInventory().getItem(i);
            if (isFish(stack)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    private static boolean isFish(ItemStack stack) {
        return stack.is(Items.COD) || stack.is(Items.SALMON) || stack.is(Items.TROPICAL_FISH) || stack.is(Items.PUFFERFISH);
    }

    private static boolean isWorkerInventoryFull(FishermanEntity fisherman) {
        for (int i = 0; i < fisherman.getInventory().getContainerSize(); i++) {
            if (i == FishermanEntity.rodSlot()) {
                continue;
            }
            if (fisherman.getInventory().getItem(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A chest counts as having space if it has any empty slot or a fish stack below its max size
     * of a kind the fisherman carries, or of any kind while it carries no fish. Partial stacks of
     * other items are ignored. Missing or non-container blocks add no space, so the check returns
     * true when neither chest exists.
     */
    private static boolean isFishStorageFull(ServerLevel level, FishermanEntity fisherman) {
        // Chest A is checked before B, and the first slot with space ends the search.
        for (BlockPos relative : new BlockPos[]{FISH_CHEST_A, FISH_CHEST_B}) {
            BlockEntity blockEntity = level.getBlockEntity(fortPos(fisherman, relative));
            if (blockEntity instanceof Container container) {
                for (int i = 0; i < container.getContainerSize(); i++) {
                    ItemStack existing = container.getItem(i);
                    if (existing.isEmpty()) {
                        return false;
                    }
                    // A non-full fish stack counts as space, unless the fisherman carries fish and
                    // none of that kind, which it could not deposit there.
                    if (isFish(existing) && existing.getCount() < existing.getMaxStackSize() && (countFish(fisherman) == 0
                            || fisherman.getInventory().hasAnyMatching(s -> ItemStack.isSameItemSameComponents(s, existing)))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Each fish stack outside the rod slot is offered to the chests, and the slot is set to
     * whatever did not fit, possibly an empty stack.
     */
    private static void depositFish(ServerLevel level, FishermanEntity fisherman) {
        for (int slot = 0; slot < fisherman.getInventory().getContainerSize(); slot++) {
            if (slot == FishermanEntity.rodSlot()) {
                continue;
            }
            ItemStack stack = fisherman.getInventory().getItem(slot);
            if (!isFish(stack)) {
                continue;
            }
            ItemStack remaining = insertIntoFishChest(level, fisherman, stack);
            fisherman.getInventory().setItem(slot, remaining);
        }
    }

    /**
     * Works on a copy and returns the leftover. Within each chest, slots are taken in order: an
     * empty slot takes the whole rest, and a matching stack is topped up. For example, 10 cod with
     * slot 0 holding 60 cod and slot 1 empty puts 4 in slot 0 and 6 in slot 1.
     */
    private static ItemStack insertIntoFishChest(ServerLevel level, FishermanEntity fisherman, ItemStack source) {
        ItemStack remaining = source.copy();
        for (BlockPos relative : new BlockPos[]{FISH_CHEST_A, FISH_CHEST_B}) {
            BlockEntity blockEntity = level.getBlockEntity(fortPos(fisherman, relative));
            if (!(blockEntity instanceof Container container)) {
                continue;
            }
            for (int i = 0; i < container.getContainerSize() && !remaining.isEmpty(); i++) {
                ItemStack existing = container.getItem(i);
                if (existing.isEmpty()) {
                    container.setItem(i, remaining.copy());
                    remaining.setCount(0);
                } else if (ItemStack.isSameItemSameComponents(existing, remaining) && existing.getCount() < existing.getMaxStackSize()) {
                    int move = Math.min(remaining.getCount(), existing.getMaxStackSize() - existing.getCount());
                    existing.grow(move);
                    remaining.shrink(move);
                }
            }
            // Marks the chest changed even when nothing moved into it.
            container.setChanged();
        }
        return remaining;
    }

    /**
     * A water block paired with the air block beside it where the fisherman stands to fish.
     */
    private record WaterSpot(BlockPos water, BlockPos shore) {
    }

    /**
     * Mutable per-fisherman state, reused across ticks and cleared partly at night.
     */
    private static final class Job {
        BlockPos water;
        BlockPos shore;
        /**
         * Last target given to navigation, compared by moveTo to avoid re-pathing.
         */
        BlockPos pathTarget;
        /**
         * Ticks still to skip; each tick while it is above 0 only decrements it.
         */
        int cooldown;
        int fishingTicks;
        boolean returningToStorage;
        boolean storageFull;
    }
}
