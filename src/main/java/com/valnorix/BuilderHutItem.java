/*
 * Places a builder next to the clicked block and has it build a small hut over many server ticks.
 * useOn spawns the builder and files a BuildJob under the builder's UUID in a shared static map.
 * onServerTick advances every job once per tick. Each job first clears and levels an 11x11 area of
 * columns, one column every five ticks in range. It then walks the builder to each BLUEPRINT step
 * and places one block every 40 ticks in range, using temporary oak planks to reach the top
 * layers. A job that returns true from tick is dropped from the map, and its scaffold is removed
 * before that.
 */
package com.valnorix;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Bij gebruik wordt naast het geklikte blok een bouwer geplaatst die eerst het terrein vrijmaakt
 * en daarna stap voor stap, met een plaatsdelay, een hut bouwt.
 */
public final class BuilderHutItem extends Item {

    /**
     * Jobs that are still running, keyed by the UUID of their builder. useOn adds an entry and
     * onServerTick removes it once the job reports it is finished.
     */
    private static final Map<UUID, BuildJob> ACTIVE_BUILDS = new ConcurrentHashMap<>();

    // Blauwdruk van de hut, laag voor laag (x, y, z relatief aan de oorsprong).
    private static final BuildStep[] BLUEPRINT = new BuildStep[]{
            // Laag 0: muren, deur, bed, kist en werkbank
            new BuildStep(0, 0, 0, "minecraft:oak_log[axis=y]"),
            new BuildStep(0, 0, 1, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(0, 0, 2, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(0, 0, 3, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(0, 0, 4, "minecraft:oak_log[axis=y]"),
            new BuildStep(1, 0, 0, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(1, 0, 2, "minecraft:red_bed[part=foot,facing=south,occupied=false]"),
            new BuildStep(1, 0, 3, "minecraft:red_bed[part=head,facing=south,occupied=false]"),
            new BuildStep(1, 0, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(2, 0, 0, "minecraft:oak_door[hinge=right,half=lower,powered=false,facing=north,open=false]"),
            new BuildStep(2, 0, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(3, 0, 0, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(3, 0, 1, "minecraft:chest[waterlogged=false,facing=west,type=right]"),
            new BuildStep(3, 0, 2, "minecraft:chest[waterlogged=false,facing=west,type=left]"),
            new BuildStep(3, 0, 3, "minecraft:crafting_table"),
            new BuildStep(3, 0, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 0, 0, "minecraft:oak_log[axis=y]"),
            new BuildStep(4, 0, 1, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 0, 2, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 0, 3, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 0, 4, "minecraft:oak_log[axis=y]"),

            // Laag 1: ramen en bovenste deurhelft
            new BuildStep(0, 1, 0, "minecraft:oak_log[axis=y]"),
            new BuildStep(0, 1, 1, "minecraft:glass_pane[east=false,waterlogged=false,south=true,north=true,west=false]"),
            new BuildStep(0, 1, 2, "minecraft:glass_pane[east=false,waterlogged=false,south=true,north=true,west=false]"),
            new BuildStep(0, 1, 3, "minecraft:glass_pane[east=false,waterlogged=false,south=true,north=true,west=false]"),
            new BuildStep(0, 1, 4, "minecraft:oak_log[axis=y]"),
            new BuildStep(1, 1, 0, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(1, 1, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(2, 1, 0, "minecraft:oak_door[hinge=right,half=upper,powered=false,facing=north,open=false]"),
            new BuildStep(2, 1, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(3, 1, 0, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(3, 1, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 1, 0, "minecraft:oak_log[axis=y]"),
            new BuildStep(4, 1, 1, "minecraft:glass_pane[east=false,waterlogged=false,south=true,north=true,west=false]"),
            new BuildStep(4, 1, 2, "minecraft:glass_pane[east=false,waterlogged=false,south=true,north=true,west=false]"),
            new BuildStep(4, 1, 3, "minecraft:glass_pane[east=false,waterlogged=false,south=true,north=true,west=false]"),
            new BuildStep(4, 1, 4, "minecraft:oak_log[axis=y]"),

            // Laag 2: muurlichaam
            new BuildStep(0, 2, 0, "minecraft:oak_log[axis=y]"),
            new BuildStep(0, 2, 1, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(0, 2, 2, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(0, 2, 3, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(0, 2, 4, "minecraft:oak_log[axis=y]"),
            new BuildStep(1, 2, 0, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(1, 2, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(2, 2, 0, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(2, 2, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(3, 2, 0, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(3, 2, 4, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 2, 0, "minecraft:oak_log[axis=y]"),
            new BuildStep(4, 2, 1, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 2, 2, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 2, 3, "minecraft:stripped_spruce_log[axis=y]"),
            new BuildStep(4, 2, 4, "minecraft:oak_log[axis=y]"),

            // Laag 3: bovenrand
            new BuildStep(0, 3, 0, "minecraft:oak_log[axis=y]"),
            new BuildStep(0, 3, 1, "minecraft:oak_log[axis=z]"),
            new BuildStep(0, 3, 2, "minecraft:oak_log[axis=z]"),
            new BuildStep(0, 3, 3, "minecraft:oak_log[axis=z]"),
            new BuildStep(0, 3, 4, "minecraft:oak_log[axis=y]"),
            new BuildStep(1, 3, 0, "minecraft:oak_log[axis=x]"),
            new BuildStep(1, 3, 4, "minecraft:oak_log[axis=x]"),
            new BuildStep(2, 3, 0, "minecraft:oak_log[axis=x]"),
            new BuildStep(2, 3, 4, "minecraft:oak_log[axis=x]"),
            new BuildStep(3, 3, 0, "minecraft:oak_log[axis=x]"),
            new BuildStep(3, 3, 4, "minecraft:oak_log[axis=x]"),
            new BuildStep(4, 3, 0, "minecraft:oak_log[axis=y]"),
            new BuildStep(4, 3, 1, "minecraft:oak_log[axis=z]"),
            new BuildStep(4, 3, 2, "minecraft:oak_log[axis=z]"),
            new BuildStep(4, 3, 3, "minecraft:oak_log[axis=z]"),
            new BuildStep(4, 3, 4, "minecraft:oak_log[axis=y]"),

            // Laag 4: dak
            new BuildStep(0, 4, 0, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(0, 4, 1, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(0, 4, 2, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(0, 4, 3, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(0, 4, 4, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(1, 4, 0, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(1, 4, 1, "minecraft:dark_oak_slab[waterlogged=false,type=top]"),
            new BuildStep(1, 4, 2, "minecraft:dark_oak_slab[waterlogged=false,type=top]"),
            new BuildStep(1, 4, 3, "minecraft:dark_oak_slab[waterlogged=false,type=top]"),
            new BuildStep(1, 4, 4, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(2, 4, 0, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(2, 4, 1, "minecraft:dark_oak_slab[waterlogged=false,type=top]"),
            new BuildStep(2, 4, 2, "minecraft:lantern[waterlogged=false,hanging=true]"),
            new BuildStep(2, 4, 3, "minecraft:dark_oak_slab[waterlogged=false,type=top]"),
            new BuildStep(2, 4, 4, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(3, 4, 0, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(3, 4, 1, "minecraft:dark_oak_slab[waterlogged=false,type=top]"),
            new BuildStep(3, 4, 2, "minecraft:dark_oak_slab[waterlogged=false,type=top]"),
            new BuildStep(3, 4, 3, "minecraft:dark_oak_slab[waterlogged=false,type=top]"),
            new BuildStep(3, 4, 4, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(4, 4, 0, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(4, 4, 1, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(4, 4, 2, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(4, 4, 3, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),
            new BuildStep(4, 4, 4, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]"),

            // Laag 5: dakkap
            new BuildStep(2, 5, 2, "minecraft:dark_oak_slab[waterlogged=false,type=bottom]")
    };

    public BuilderHutItem(Properties p) {
        super(p);
    }

    /**
     * Does the real work only on the server. Clicking the top face of the block at (10, 64, 10)
     * gives an origin of (10, 65, 10). That origin is both the builder's spawn spot and the hut's
     * (0, 0, 0) corner.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        // On the client nothing is spawned or consumed. The hand still gets a success result.
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        BlockPos origin = context.getClickedPos().relative(context.getClickedFace());
        // A null from create aborts the use before any item is consumed.
        BuilderEntity builder = ModEntities.BUILDER.get().create(level, EntitySpawnReason.COMMAND);
        if (builder == null) {
            return InteractionResult.FAIL;
        }

        // The +0.5 offsets put the builder in the middle of the origin block and not on its
        // corner.
        builder.setPos(origin.getX() + 0.5, origin.getY(), origin.getZ() + 0.5);
        builder.setYRot(level.getRandom().nextFloat() * 360F);
        builder.setXRot(0F);
        level.addFreshEntity(builder);
        builder.setCustomName(Component.literal("Bouwer"));
        builder.setCustomNameVisible(true);
        builder.setInvulnerable(true);
        builder.setPersistenceRequired();

        // The job is filed only after the entity has been added to the level. From here on,
        // onServerTick drives it.
        ACTIVE_BUILDS.put(builder.getUUID(), new BuildJob(level, builder, origin));

        Player player = context.getPlayer();
        // With no player in the context, no message is sent and the stack is not shrunk.
        if (player != null) {
            player.sendSystemMessage(Component.literal("👷 De bouwer is begonnen met bouwen."));
            // In creative mode (instabuild) the item is kept. Otherwise one is taken from the held
            // stack.
            if (!player.getAbilities().instabuild) {
                context.getItemInHand().shrink(1);
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Iterates over a snapshot of the jobs, so removing finished ones in the same loop does not
     * disturb the walk. The key is read from job.builder. Because tick only swaps in an entity
     * found under the same UUID, the key still matches.
     */
    public static void onServerTick(ServerTickEvent.Post event) {
        for (BuildJob job : List.copyOf(ACTIVE_BUILDS.values())) {
            if (job.tick()) {
                ACTIVE_BUILDS.remove(job.builder.getUUID());
            }
        }
    }

    /**
     * One placement. The offsets are relative to the job's origin. The state string uses
     * block-state syntax and is only parsed at the moment the block is placed.
     */
    private record BuildStep(int x, int y, int z, String state) {}

    /**
     * Holds the state of one hut build. It runs in two phases: terrain preparation while preparing
     * is true, then blueprint placement. The cooldown and navigation fields are shared by both
     * phases and are reset when the phase changes.
     */
    private static final class BuildJob {
        private final ServerLevel level;
        private BuilderEntity builder;
        private final BlockPos origin;
        private final List<BuildStep> steps;
        /**
         * Position of the next step in steps. When it reaches steps.size(), the build is complete.
         */
        private int index;
        /**
         * Counts ticks spent within reach of the current target. It is never reset while out of
         * reach, so waiting time already counted is kept.
         */
        private int cooldown;

        // Terreinvoorbereiding: eerst wordt een zone van 11x11 kolommen rond de oorsprong
        // vrijgemaakt en de grond eronder met aarde opgevuld.
        private final List<BlockPos> temporaryScaffold;
        /**
         * Column cursor relative to the origin. Each runs from -3 to 7, which is 11 values per
         * axis. prepZ advances first and prepX steps once a row of z is done.
         */
        private int prepX;
        private int prepZ;
        private boolean preparing;

        /**
         * The block the navigation was last sent to. null forces a new path on the next tick.
         */
        private BlockPos navigationTarget;
        /**
         * Closest squared distance seen since the last path request. It is used to notice when the
         * builder stops making progress.
         */
        private double lastDistanceSqr = Double.MAX_VALUE;
        private int stuckTicks;

        /**
         * Copies BLUEPRINT into a list of its own and starts the preparation cursor at the corner
         * (-3, -3).
         */
        private BuildJob(ServerLevel level, BuilderEntity builder, BlockPos origin) {
            this.level = level;
            this.builder = builder;
            this.origin = origin;
            this.steps = new ArrayList<>(Arrays.asList(BLUEPRINT));
            this.temporaryScaffold = new ArrayList<>();
            this.prepX = -3;
            this.prepZ = -3;
            this.preparing = true;
        }

        /**
         * Returns true only when the job should be dropped. That happens when the builder is dead,
         * or when every step has been handled. In both cases the scaffold has been removed first.
         * Each call does at most one unit of work: one column, or one block.
         */
        private boolean tick() {
            // A builder whose chunk was unloaded is not gone: the job waits, and goes on with the
            // builder under the same UUID once the chunk is loaded again.
            if (builder.getRemovalReason() == Entity.RemovalReason.UNLOADED_TO_CHUNK) {
                // If no BuilderEntity is loaded under that UUID, the job just skips this tick and
                // stays in the map.
                if (!(level.getEntity(builder.getUUID()) instanceof BuilderEntity loaded)) {
                    return false;
                }
                builder = loaded;
            }

            // If the builder dies, the job ends at once. Blocks already placed stay, and only the
            // planks are removed.
            if (!builder.isAlive()) {
                removeTemporaryScaffold();
                return true;
            }

            // Once the cursor has passed the last column, the placement phase starts with all
            // counters cleared. The first block is then placed on a later tick.
            if (preparing) {
                if (prepareNextColumn()) {
                    preparing = false;
                    index = 0;
                    cooldown = 0;
                    builder.getNavigation().stop();
                    navigationTarget = null;
                    lastDistanceSqr = Double.MAX_VALUE;
                    stuckTicks = 0;
                }
                return false;
            }

            if (index >= steps.size()) {
                builder.getNavigation().stop();
                removeTemporaryScaffold();
                return true;
            }

            BuildStep step = steps.get(index);
            BlockPos target = origin.offset(step.x(), step.y(), step.z());

            // Only steps more than two blocks above the origin need the planks. Those are the
            // layers at y 3, 4 and 5. With an origin at y 64, a step at y 67 qualifies and one at
            // y 66 does not.
            if (target.getY() > origin.getY() + 2) {
                makeTemporaryStaircase(target);
                moveBuilderUpStaircase(target);
            }

            // The point aimed for is the top face of the target block. That is where an entity
            // standing on that block would be.
            double tx = target.getX() + 0.5;
            double ty = target.getY() + 1.0;
            double tz = target.getZ() + 0.5;
            double distanceSqr = builder.distanceToSqr(tx, ty, tz);

            boolean targetChanged = !target.equals(navigationTarget);
            boolean navigationFinished = builder.getNavigation().isDone();
            // A new path is requested when the step changes or the previous path has ended.
            // Otherwise the builder's progress toward the target is tracked.
            if (targetChanged || navigationFinished) {
                builder.getNavigation().moveTo(tx, ty, tz, 1.0D);
                navigationTarget = target.immutable();
                lastDistanceSqr = distanceSqr;
                stuckTicks = 0;
            } else {
                // Progress means getting at least 0.01 squared blocks closer. After 20 ticks
                // without progress, the path is stopped and requested again.
                if (distanceSqr < lastDistanceSqr - 0.01D) {
                    lastDistanceSqr = distanceSqr;
                    stuckTicks = 0;
                } else {
                    stuckTicks++;
                }

                if (stuckTicks >= 20) {
                    builder.getNavigation().stop();
                    builder.getNavigation().moveTo(tx, ty, tz, 1.0D);
                    lastDistanceSqr = distanceSqr;
                    stuckTicks = 0;
                }
            }

            // 25 is 5 squared, so the builder must be within five blocks of the target point.
            // Until then, no cooldown is counted.
            if (distanceSqr > 25.0D) {
                return false;
            }

            // A block is placed on the 40th tick counted in range. At the usual 20 ticks a second,
            // that is about two seconds per block.
            cooldown++;
            if (cooldown < 40) {
                return false;
            }
            cooldown = 0;

            // setBlock overwrites whatever is at the target. A state string that fails to parse is
            // logged and skipped. Both branches advance index and clear the navigation data, so a
            // bad entry cannot stall the job.
            try {
                HolderLookup<Block> blocks = level.registryAccess().lookupOrThrow(Registries.BLOCK);
                BlockState state = BlockStateParser.parseForBlock(blocks, step.state(), false).blockState();
                level.setBlock(target, state, Block.UPDATE_ALL);
                index++;
                navigationTarget = null;
                lastDistanceSqr = Double.MAX_VALUE;
                stuckTicks = 0;
            } catch (CommandSyntaxException ex) {
                ValnoRix.LOGGER.error("Kan bouwblok niet plaatsen: " + step.state(), ex);
                index++;
                navigationTarget = null;
                lastDistanceSqr = Double.MAX_VALUE;
                stuckTicks = 0;
            }
            return false;
        }

        /**
         * Builds a vertical column of planks two blocks west of the origin on the origin's z, from
         * ground level up to just below the target's y. It also lays a row at the target's y. Only
         * air is filled, and only positions it filled are recorded, so existing blocks are never
         * listed for removal. Example: origin (0, 64, 0) and target (2, 67, 0) give the column x
         * -2, y 63..66. The row gets minX = min(-1, 2, 1) = -1 and maxX = max(-1, 1) = 1, so it
         * runs over x -1..1 at y 67.
         */
        private void makeTemporaryStaircase(BlockPos target) {
            int x = origin.getX() - 2;
            int z = origin.getZ();
            int baseY = origin.getY() - 1;
            int targetY = target.getY();

            for (int y = baseY; y < targetY; y++) {
                BlockPos p = new BlockPos(x, y, z);
                if (level.getBlockState(p).isAir()) {
                    level.setBlock(p, Blocks.OAK_PLANKS.defaultBlockState(), Block.UPDATE_ALL);
                    temporaryScaffold.add(p);
                }
            }

            int minX = Math.min(x + 1, target.getX());
            minX = Math.min(minX, target.getX() - 1);
            int maxX = Math.max(minX, target.getX() - 1);
            for (int sx = minX; sx <= maxX; sx++) {
                BlockPos p = new BlockPos(sx, targetY, z);
                if (level.getBlockState(p).isAir()) {
                    level.setBlock(p, Blocks.OAK_PLANKS.defaultBlockState(), Block.UPDATE_ALL);
                    temporaryScaffold.add(p);
                }
            }
        }

        /**
         * The loop ends with the builder standing on top of the target block. The distance check
         * that follows then measures about zero, so placement only waits for the cooldown.
         */
        private void moveBuilderUpStaircase(BlockPos target) {
            int x = origin.getX() - 2;
            int z = origin.getZ();
            int baseY = origin.getY() - 1;
            for (int y = baseY; y < target.getY(); y++) {
                builder.setPos(x + 0.5, y + 1.0, z + 0.5);
            }
            builder.setPos(target.getX() + 0.5, target.getY() + 1.0, target.getZ() + 0.5);
        }

        /**
         * Only positions that still hold oak planks are removed. A recorded spot that has since
         * been overwritten, for example by a blueprint block, is left alone. The list is emptied
         * either way.
         */
        private void removeTemporaryScaffold() {
            for (BlockPos p : temporaryScaffold) {
                if (level.getBlockState(p).is(Blocks.OAK_PLANKS)) {
                    level.removeBlock(p, false);
                }
            }
            temporaryScaffold.clear();
        }

        /**
         * Returns true once prepX has passed 7, after all 121 columns. At five ticks in range per
         * column, that is at least 605 ticks. Distance is measured to half a block above ground
         * level, and the cooldown is the same field the placement phase uses.
         */
        private boolean prepareNextColumn() {
            if (prepX > 7) {
                return true;
            }

            BlockPos column = origin.offset(prepX, 0, prepZ);
            int groundY = origin.getY() - 1;
            double tx = column.getX() + 0.5;
            double ty = groundY + 1.0;
            double tz = column.getZ() + 0.5;
            double distanceSqr = builder.distanceToSqr(tx, ty - 0.5, tz);

            // Unlike the placement phase, there is no progress tracking here. A new path is only
            // requested when the column changes or the previous path has ended.
            boolean targetChanged = !column.equals(navigationTarget);
            if (targetChanged || builder.getNavigation().isDone()) {
                builder.getNavigation().moveTo(tx, ty, tz, 1.0D);
                navigationTarget = column.immutable();
            }

            if (distanceSqr > 25.0D) {
                return false;
            }

            cooldown++;
            if (cooldown < 5) {
                return false;
            }
            cooldown = 0;

            prepareColumn(column, groundY);

            // Example: after column (-3, 7), prepZ wraps to -3 and prepX becomes -2.
            prepZ++;
            if (prepZ > 7) {
                prepZ = -3;
                prepX++;
            }

            // Clearing the target makes the next call send the builder to the new column at once.
            navigationTarget = null;
            return false;
        }

        /**
         * Clears eight blocks above ground, from the origin's y up to seven above it. That covers
         * the hut's highest layer at five above. It then turns the four blocks from ground level
         * downward into dirt. Air and any position holding a fluid are left as they are, so holes
         * are not filled.
         */
        private void prepareColumn(BlockPos column, int groundY) {
            for (int y = groundY + 1; y <= groundY + 8; y++) {
                BlockPos p = new BlockPos(column.getX(), y, column.getZ());
                BlockState state = level.getBlockState(p);
                if (!state.isAir()) {
                    level.removeBlock(p, false);
                }
            }

            for (int y = groundY - 3; y <= groundY; y++) {
                BlockPos p = new BlockPos(column.getX(), y, column.getZ());
                BlockState state = level.getBlockState(p);
                if (!state.isAir() && level.getFluidState(p).isEmpty()) {
                    level.setBlock(p, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }
}
