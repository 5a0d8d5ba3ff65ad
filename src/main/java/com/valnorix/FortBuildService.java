/*
 * Runs a builder mob that clears a site and then places a structure template one block at a time,
 * advancing one step per server tick. start spawns the builder near the chosen origin and records
 * a job under the builder's UUID. onServerTick advances every job and drops it once tick returns
 * true. Each job first levels a 23 by 20 footprint column by column. It then places the template
 * blocks bottom layer first, pausing at night and adding temporary outside ladders for high
 * blocks. It repeats passes until every block matches, then places the core block and spawns the
 * lumberjack and fisherman.
 */
package com.valnorix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class FortBuildService {

    /**
     * Jobs keyed by their builder's UUID. start scans the values to refuse a second job at the
     * same origin, and onServerTick removes entries while advancing them.
     */
    private static final Map<UUID, FortBuildJob> ACTIVE = new ConcurrentHashMap<>();

    private FortBuildService() {
    }

    /**
     * Does nothing when a job already uses this origin, when the template cannot be loaded, or
     * when the builder entity cannot be created. In each of these cases it returns without telling
     * the caller. For origin (100,64,200) the builder appears at (108.5, 64, 218.5), centred on
     * the block one step south of the tent offset.
     */
    public static void start(ServerLevel level, BlockPos origin) {
        for (FortBuildJob job : ACTIVE.values()) {
            if (job.origin.equals(origin)) {
                return;
            }
        }

        StructureTemplate template = level.getStructureManager().get(FortItem.TEMPLATE_ID).orElse(null);
        if (template == null) {
            return;
        }

        BuilderEntity builder = ModEntities.BUILDER.get().create(level, EntitySpawnReason.COMMAND);
        if (builder == null) {
            return;
        }

        // Same offset as the workbench that tick walks the builder back to after each pass.
        BlockPos builderTent = origin.offset(8, 0, 17);
        BlockPos spawn = builderTent.offset(0, 0, 1);
        builder.setPos(spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D);
        builder.setYRot(0.0F);
        builder.setXRot(0.0F);
        builder.setCustomName(Component.literal("Bouwer"));
        builder.setCustomNameVisible(true);
        // Invulnerability and required persistence keep the builder from being killed or
        // despawned. A builder that is no longer alive ends the job at tick's isAlive check, and
        // no core block is placed.
        builder.setInvulnerable(true);
        builder.setPersistenceRequired();
        level.addFreshEntity(builder);

        // The UUID key is also how tick finds the builder again after its chunk reloads, and how
        // onServerTick removes the job.
        ACTIVE.put(builder.getUUID(), new FortBuildJob(level, builder, origin, template));
    }

    public static void onServerTick(ServerTickEvent.Post event) {
        // Iterates a copy so that removing a job inside the loop cannot disturb the iteration. A
        // true result from tick means the job is finished or its builder is gone.
        for (FortBuildJob job : List.copyOf(ACTIVE.values())) {
            if (job.tick()) {
                ACTIVE.remove(job.builder.getUUID());
            }
        }
    }

    /**
     * Per-site state machine: preparing the footprint, then placing blocks in order, then walking
     * back to the workbench, then a full completion check that either finishes or restarts
     * placement from the first block.
     */
    private static final class FortBuildJob {
        private final ServerLevel level;
        private BuilderEntity builder;
        private final BlockPos origin;
        /**
         * Template blocks in world coordinates, sorted by Y, then Z, then X, so each layer is
         * placed before the one above it.
         */
        private final List<StructureTemplate.StructureBlockInfo> blocks;
        /**
         * Next entry of blocks to place. It is reset to 0 when preparation ends and after every
         * completion check that finds gaps.
         */
        private int index;
        /**
         * Shared wait counter in ticks. Preparation sets it to 4 per column and placement to 8 per
         * block; the first 20 delays the first column.
         */
        private int cooldown = 20;
        private int completionPasses;
        private boolean finished;
        /**
         * The footprint runs from origin X to origin X+22 and from origin Z to origin Z+19.
         * Preparation clears it, and the ladder method uses its edges.
         */
        private static final int FOOTPRINT_X = 23;
        private static final int FOOTPRINT_Z = 20;
        /**
         * Next column to prepare; Z advances fastest, so column (0,19) is followed by (1,0).
         */
        private int prepX;
        private int prepZ;
        private boolean preparing = true;
        private boolean sleepingForNight;
        private boolean returningToWorkshop;
        /**
         * Only ladders this job placed into air, so cleanup never removes ladders that were
         * already there.
         */
        private final List<BlockPos> temporaryLadders = new ArrayList<>();
        /**
         * A bed here is where the builder goes at night; without a bed it simply stands still.
         */
        private static final BlockPos BUILDER_BED_OFFSET = new BlockPos(12, 0, 15);

        private FortBuildJob(ServerLevel level, BuilderEntity builder, BlockPos origin, StructureTemplate template) {
            this.level = level;
            this.builder = builder;
            this.origin = origin;
            StructurePlaceSettings settings = new StructurePlaceSettings();
            List<StructureTemplate.StructureBlockInfo> collected = new ArrayList<>();
            // Collects the template's blocks once per registered block type. Default place
            // settings (no rotation or mirror) with origin as the position yield world positions
            // directly.
            BuiltInRegistries.BLOCK.stream().forEach(block ->
                collected.addAll(template.filterBlocks(origin, settings, block, true))
            );
            // Y comes first, so a block at (5,64,0) sorts before one at (0,65,0) even though its X
            // is larger.
            collected.sort(
                Comparator.comparingInt((StructureTemplate.StructureBlockInfo info) -> info.pos().getY())
                    .thenComparingInt(info -> info.pos().getZ())
                    .thenComparingInt(info -> info.pos().getX())
            );
            this.blocks = collected;
        }

        /**
         * Returns true only when the job should be removed. Each tick runs in this order: reattach
         * the builder, check liveness, handle night, recover from holes, prepare, then skip
         * finished blocks and either complete or place one block.
         */
        private boolean tick() {
            // A builder whose chunk was unloaded is not gone: the job waits, and goes on with the
            // builder under the same UUID once the chunk is loaded again.
            if (builder.getRemovalReason() == Entity.RemovalReason.UNLOADED_TO_CHUNK) {
                // While the builder is not loaded again, the job stays and does nothing.
                if (!(level.getEntity(builder.getUUID()) instanceof BuilderEntity loaded)) {
                    return false;
                }
                builder = loaded;
            }
            if (!builder.isAlive() || finished) {
                return true;
            }

            // floorMod keeps the day time in 0 to 23999 even for a negative clock, and night is
            // 12000 to 22999. For example a clock of 36500 gives 12500, which is night.
            long timeOfDay = Math.floorMod(level.getDefaultClockTime(), 24000L);
            boolean night = timeOfDay >= 12000L && timeOfDay < 23000L;
            BlockPos builderBed = origin.offset(BUILDER_BED_OFFSET);
            if (night) {
                sleepingForNight = true;
                clearHeldItem();
                // The builder paths to the bed each tick and lies down once within 2 blocks
                // (squared distance 4).
                if (level.getBlockState(builderBed).getBlock() instanceof BedBlock) {
                    double bx = builderBed.getX() + 0.5D;
                    double by = builderBed.getY();
                    double bz = builderBed.getZ() + 0.5D;
                    if (!builder.isSleeping()) {
                        builder.getNavigation().moveTo(bx, by, bz, 1.0D);
                        if (builder.distanceToSqr(bx, by, bz) <= 4.0D) {
                            builder.getNavigation().stop();
                            builder.startSleeping(builderBed);
                        }
                    }
                } else {
                    builder.getNavigation().stop();
                }
                // Nothing else runs at night, so the cooldown is not counted down.
                return false;
            }
            // On the first day tick the builder wakes, its path is dropped, and placement waits at
            // least 10 ticks.
            if (sleepingForNight) {
                sleepingForNight = false;
                if (builder.isSleeping()) {
                    builder.stopSleeping();
                }
                builder.getNavigation().stop();
                cooldown = Math.max(cooldown, 10);
            }

            helpBuilderOutOfHole();

            // Placement starts only after the whole footprint is prepared, then from index 0 after
            // a fresh 20-tick wait.
            if (preparing) {
                if (prepareNextColumn()) {
                    preparing = false;
                    index = 0;
                    cooldown = 20;
                    builder.getNavigation().stop();
                }
                return false;
            }

            // Skips blocks that already match. A match needs the same block type and the same
            // presence of fluid; other state properties such as facing are ignored, so an existing
            // stair facing the wrong way counts as done.
            while (index < blocks.size()) {
                StructureTemplate.StructureBlockInfo candidate = blocks.get(index);
                BlockPos candidatePos = candidate.pos();
                BlockState current = level.getBlockState(candidatePos);
                if (current.is(candidate.state().getBlock())
                    && current.getFluidState().isEmpty() == candidate.state().getFluidState().isEmpty()) {
                    index++;
                    continue;
                }
                break;
            }

            // Every entry has been placed or skipped in this pass.
            if (index >= blocks.size()) {
                // On the first tick after a pass, the temporary ladders come down before the
                // builder walks back.
                if (!returningToWorkshop) {
                    cleanupTemporaryLadders();
                    returningToWorkshop = true;
                    clearHeldItem();
                }

                if (returningToWorkshop) {
                    // The builder must come within 3 blocks (squared distance 9) of the point one
                    // block above the workbench before the check runs.
                    BlockPos workbench = origin.offset(8, 0, 17);
                    builder.getNavigation().moveTo(workbench.getX() + 0.5D, workbench.getY() + 1.0D, workbench.getZ() + 0.5D, 1.0D);
                    if (builder.distanceToSqr(workbench.getX() + 0.5D, workbench.getY() + 1.0D, workbench.getZ() + 0.5D) > 9.0D) {
                        return false;
                    }
                    returningToWorkshop = false;
                }

                // Uses the same matching rule as the skip loop. Because returningToWorkshop is
                // false again after a failed check, the next pass ends with another ladder cleanup
                // and another walk back.
                completionPasses++;
                int missing = 0;
                for (StructureTemplate.StructureBlockInfo check : blocks) {
                    BlockState currentCheck = level.getBlockState(check.pos());
                    if (!currentCheck.is(check.state().getBlock())
                        || currentCheck.getFluidState().isEmpty() != check.state().getFluidState().isEmpty()) {
                        missing++;
                    }
                }

                if (missing == 0) {
                    finish();
                    return true;
                }

                // Gaps remain, such as blocks broken or replaced after placing, so the next pass
                // starts from the first entry after 10 ticks.
                index = 0;
                cooldown = 10;
                return false;
            }

            StructureTemplate.StructureBlockInfo info = blocks.get(index);
            BlockPos target = info.pos();
            // While walking, the builder holds a ladder for high exposed targets. The block's own
            // item replaces it just before placing.
            if (needsLadderForAccess(info)) {
                ensureExteriorLadderRoute(target);
                builder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.LADDER));
            } else {
                setHeldItemForPlacement(info.state());
            }
            double tx = target.getX() + 0.5D;
            double ty = target.getY() + 0.5D;
            double tz = target.getZ() + 0.5D;
            builder.getNavigation().moveTo(tx, ty, tz, 1.0D);

            // Reach is 12 blocks for targets more than 2 above origin and 6 otherwise, compared as
            // squares. A builder 10 blocks from a target at origin Y+3 may place it, but not one
            // at origin Y+1.
            double workRadius = target.getY() > origin.getY() + 2 ? 12.0D : 6.0D;
            if (builder.distanceToSqr(tx, ty, tz) > workRadius * workRadius) {
                return false;
            }

            // The cooldown only counts down while the builder is within reach.
            if (cooldown > 0) {
                cooldown--;
                return false;
            }

            // With 8 waiting ticks, at most one block is placed every 9 in-range ticks.
            cooldown = 8;
            setHeldItemForPlacement(info.state());
            place(info);
            builder.swing(InteractionHand.MAIN_HAND, true);
            index++;
            return false;
        }

        /**
         * Sets the block with neighbour updates. If the template stored non-empty block entity
         * data, it builds a block entity from that data and installs it, and skips this when
         * loadStatic gives null.
         */
        private void place(StructureTemplate.StructureBlockInfo info) {
            BlockPos pos = info.pos();
            // UPDATE_ALL updates neighbours and sends the change to clients.
            level.setBlock(pos, info.state(), Block.UPDATE_ALL);
            if (info.nbt() != null && !info.nbt().isEmpty()) {
                BlockEntity be = BlockEntity.loadStatic(pos, info.state(), info.nbt(), level.registryAccess());
                if (be != null) {
                    level.setBlockEntity(be);
                }
            }
        }

        /**
         * Returns true only once all 460 columns are done. The builder must be within 5 blocks
         * (squared distance 25) of the column. The post-decrement means a cooldown of 4 waits 4
         * ticks and acts on the fifth.
         */
        private boolean prepareNextColumn() {
            if (prepX >= FOOTPRINT_X) {
                return true;
            }

            BlockPos column = origin.offset(prepX, 0, prepZ);
            int groundY = origin.getY() - 1;
            builder.getNavigation().moveTo(column.getX() + 0.5D, groundY + 1.0D, column.getZ() + 0.5D, 1.0D);
            if (builder.distanceToSqr(column.getX() + 0.5D, groundY + 0.5D, column.getZ() + 0.5D) > 25.0D) {
                return false;
            }

            if (cooldown-- > 0) {
                return false;
            }

            cooldown = 4;
            prepareColumn(column, groundY);
            prepZ++;
            if (prepZ >= FOOTPRINT_Z) {
                prepZ = 0;
                prepX++;
            }
            return false;
        }

        /**
         * Clears the 12 blocks from origin Y upward, leaving short grass. Solid blocks are broken
         * without drops and liquid blocks are removed. It then fills the four layers from 4 below
         * origin down-to-ground with dirt wherever there is air or any fluid, including
         * waterlogged blocks, and always sets the top layer, directly under origin Y, to dirt.
         */
        private void prepareColumn(BlockPos column, int groundY) {
            for (int y = groundY + 1; y <= groundY + 12; y++) {
                BlockPos pos = new BlockPos(column.getX(), y, column.getZ());
                BlockState state = level.getBlockState(pos);
                if (state.is(Blocks.SHORT_GRASS)) {
                    continue;
                }
                if (!state.isAir() && !state.liquid()) {
                    setHeldItemForRemoval(state);
                    level.destroyBlock(pos, false, builder);
                } else if (!state.isAir()) {
                    level.removeBlock(pos, false);
                }
            }

            for (int y = groundY - 3; y <= groundY; y++) {
                BlockPos pos = new BlockPos(column.getX(), y, column.getZ());
                BlockState state = level.getBlockState(pos);
                if (state.isAir() || !level.getFluidState(pos).isEmpty() || y == groundY) {
                    setHeldItemForPlacement(Blocks.DIRT.defaultBlockState());
                    level.setBlock(pos, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }

        /**
         * Acts only when the builder is more than 1.75 blocks below origin Y; with origin Y 64 the
         * threshold is Y 62.25. It does at most one fix per tick: fill air under its feet, else
         * break a head block whose collision reaches above half height, else walk to the first
         * neighbouring spot with a floor and two air blocks.
         */
        private void helpBuilderOutOfHole() {
            BlockPos feet = builder.blockPosition();
            int groundY = origin.getY() - 1;
            if (builder.getY() >= groundY - 0.75D) {
                return;
            }

            BlockPos below = feet.below();
            if (level.getBlockState(below).isAir()) {
                setHeldItemForPlacement(Blocks.DIRT.defaultBlockState());
                level.setBlock(below, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
                builder.swing(InteractionHand.MAIN_HAND, true);
                return;
            }

            BlockPos head = feet.above();
            BlockState headState = level.getBlockState(head);
            if (!headState.isAir() && !headState.liquid()
                && headState.getCollisionShape(level, head).max(Direction.Axis.Y) > 0.5D) {
                setHeldItemForRemoval(headState);
                level.destroyBlock(head, false, builder);
                builder.swing(InteractionHand.MAIN_HAND, true);
                return;
            }

            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos side = feet.relative(dir);
                BlockPos sideFloor = side.below();
                if (!level.getBlockState(sideFloor).isAir()
                    && level.getBlockState(side).isAir()
                    && level.getBlockState(side.above()).isAir()) {
                    builder.getNavigation().moveTo(side.getX() + 0.5D, side.getY(), side.getZ() + 0.5D, 1.0D);
                    return;
                }
            }
        }

        /**
         * Builds the ladder on the outside face nearest the target, one block past the footprint
         * edge, from origin height up to the target height; ties favour west, east, north, south
         * in that order. Each ladder faces away from the fort, so it hangs on the footprint side.
         */
        private void ensureExteriorLadderRoute(BlockPos target) {
            int maxY = target.getY();
            int minY = origin.getY();
            BlockPos base;
            Direction facing;

            // Distances from the target to the four footprint edges. With origin X 100 and target
            // X 121, dxLeft is 21 and dxRight is 1, so the ladder goes on the east side at X 123.
            int dxLeft = Math.abs(target.getX() - origin.getX());
            int dxRight = Math.abs(target.getX() - (origin.getX() + FOOTPRINT_X - 1));
            int dzFront = Math.abs(target.getZ() - origin.getZ());
            int dzBack = Math.abs(target.getZ() - (origin.getZ() + FOOTPRINT_Z - 1));

            if (dxLeft <= dxRight && dxLeft <= dzFront && dxLeft <= dzBack) {
                base = new BlockPos(origin.getX() - 1, minY, target.getZ());
                facing = Direction.WEST;
            } else if (dxRight <= dzFront && dxRight <= dzBack) {
                base = new BlockPos(origin.getX() + FOOTPRINT_X, minY, target.getZ());
                facing = Direction.EAST;
            } else if (dzFront <= dzBack) {
                base = new BlockPos(target.getX(), minY, origin.getZ() - 1);
                facing = Direction.NORTH;
            } else {
                base = new BlockPos(target.getX(), minY, origin.getZ() + FOOTPRINT_Z);
                facing = Direction.SOUTH;
            }

            // Only air positions get a ladder and are recorded. Any other block in the column is
            // left in place, even where it breaks the climb.
            for (int y = minY; y <= maxY; y++) {
                BlockPos ladderPos = base.above(y - minY);
                BlockState state = level.getBlockState(ladderPos);
                if (state.isAir()) {
                    BlockState ladder = Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, facing);
                    level.setBlock(ladderPos, ladder, Block.UPDATE_ALL);
                    temporaryLadders.add(ladderPos.immutable());
                }
            }
        }

        /**
         * A recorded position is removed only if it still holds a ladder, so a template block
         * placed there later is kept. The list is emptied either way.
         */
        private void cleanupTemporaryLadders() {
            for (BlockPos pos : temporaryLadders) {
                if (level.getBlockState(pos).is(Blocks.LADDER)) {
                    level.removeBlock(pos, false);
                }
            }
            temporaryLadders.clear();
        }

        /**
         * True when the target is at least 2 blocks above origin and at least one horizontal
         * neighbour is air.
         */
        private boolean needsLadderForAccess(StructureTemplate.StructureBlockInfo info) {
            BlockPos target = info.pos();
            int relativeY = target.getY() - origin.getY();
            if (relativeY < 2) {
                return false;
            }

            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos side = target.relative(dir);
                if (level.getBlockState(side).isAir()) {
                    return true;
                }
            }

            return false;
        }

        private void setHeldItemForPlacement(BlockState state) {
            if (state == null || state.isAir()) {
                clearHeldItem();
                return;
            }
            ItemStack stack = new ItemStack(state.getBlock().asItem());
            builder.setItemInHand(InteractionHand.MAIN_HAND, stack);
        }

        /**
         * Chooses the tool shown in hand: an iron axe for logs and leaves, an iron pickaxe for
         * pickaxe-mineable blocks, otherwise an empty hand. The block is broken by destroyBlock
         * whatever is held.
         */
        private void setHeldItemForRemoval(BlockState state) {
            if (state == null || state.isAir()) {
                clearHeldItem();
                return;
            }
            if (state.is(BlockTags.LOGS) || state.is(BlockTags.LEAVES)) {
                builder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
            } else if (state.is(BlockTags.MINEABLE_WITH_PICKAXE)) {
                builder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
            } else {
                clearHeldItem();
            }
        }

        private void clearHeldItem() {
            builder.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        }

        /**
         * Removes the ladders, then removes any core block found at origin+(11,1,10), places the
         * core at origin+(18,0,13), and calls spawnIfMissing for the lumberjack and fisherman.
         * Setting finished makes any later tick end the job.
         */
        private void finish() {
            cleanupTemporaryLadders();
            BlockPos oldWrongCorePos = origin.offset(11, 1, 10);
            if (level.getBlockState(oldWrongCorePos).is(ModBlocks.GEMEENTEHUIS_CORE.get())) {
                level.removeBlock(oldWrongCorePos, false);
            }

            BlockPos corePos = origin.offset(18, 0, 13);
            level.setBlock(corePos, ModBlocks.GEMEENTEHUIS_CORE.get().defaultBlockState(), Block.UPDATE_ALL);
            builder.getNavigation().stop();
            clearHeldItem();
            builder.setCustomName(Component.literal("Bouwer"));
            LumberjackService.spawnIfMissing(level, origin);
            FishermanService.spawnIfMissing(level, origin);
            finished = true;
        }
    }
}
