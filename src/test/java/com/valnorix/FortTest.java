/*
 * Drives one whole fort job in the shared test level, tick by tick, from the fort item's use until
 * the town hall core appears. During the loop it reloads the builder once. Every 20 ticks it
 * checks ladders and how they face. Each tick it counts night ticks and the ticks the builder
 * spends asleep in the fort bed. Afterwards it compares every template block with the world,
 * checks that no ladders remain, and counts the lumberjack and fisherman tagged with this fort's
 * origin.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Job 6: the fort item sends a builder that builds the fort over a night and brings its workers. */
class FortTest {

    @Test
    void fortItemBuildsTheWholeFortOverANightAndBringsItsWorkers() {
        ServerLevel level = TestGame.level();
        // The site lies at x and z 3000, away from the positions the other tests use in the same
        // level.
        BlockPos clicked = new BlockPos(3000, TestGame.GROUND, 3000);
        BlockPos origin = clicked.above();
        ServerPlayer player = TestGame.playerAt(2995.5, TestGame.GROUND + 1, 2995.5);
        // Preparation and layer 0 (with the bed) take about 4700 ticks; night falls at 12000.
        level.setDayTime(6500);

        TestGame.hold(player, ModItems.FORT.get());
        TestGame.use(player, clicked, Direction.UP);
        assertEquals("👷 De bouwer is onderweg naar de bouwplaats.", TestGame.lastChat(player));

        // A second use at the same spot while the job runs brings no second builder.
        TestGame.hold(player, ModItems.FORT.get());
        TestGame.use(player, clicked, Direction.UP);
        // The search box reaches 10 blocks before the footprint and well past its far corner, 5
        // below and 20 above. A second builder near the site would be found.
        AABB site = new AABB(origin.getX() - 10, origin.getY() - 5, origin.getZ() - 10,
                origin.getX() + 33, origin.getY() + 20, origin.getZ() + 30);
        // Only builders named Bouwer count, the name the hut test also sees.
        List<BuilderEntity> builders = level.getEntitiesOfClass(BuilderEntity.class, site,
                b -> b.getCustomName() != null && b.getCustomName().getString().equals("Bouwer"));
        assertEquals(1, builders.size(), "one builder per fort site");
        BuilderEntity builder = builders.get(0);
        // The far corner of the 23 x 20 footprint.
        BlockPos far = origin.offset(22, 0, 19);
        int ladders = 0;

        BlockPos bed = origin.offset(12, 0, 15);
        BlockPos core = origin.offset(18, 0, 13);
        int nightTicks = 0;
        int sleptInBed = 0;
        boolean done = false;
        // Caps the run at 30000 ticks and ends on the first tick the core block is in place.
        for (int i = 0; i < 30_000 && !done; i++) {
            TestGame.tick(1);
            // From tick 1000 the reloaded builder replaces the old reference, so the sleep and
            // final position checks follow the loaded entity.
            if (i == 1000) {
                // Its chunk unloads for a while; the job goes on with the builder that is loaded again.
                builder = TestGame.unloadAndReload(builder, ModEntities.BUILDER.get(), 100);
            }
            // Every ladder hangs on the fort's side of its block: it faces away from the footprint.
            if (i % 20 == 0) {
                // The scan covers the footprint plus one block on each side and 20 blocks up.
                // Because the same ladders are seen on many scans, ladders counts sightings, not
                // distinct ladders.
                for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-1, 0, -1), far.offset(1, 20, 1))) {
                    if (level.getBlockState(pos).is(Blocks.LADDER)) {
                        ladders++;
                        // A ladder's FACING points away from the block it hangs on, so the
                        // opposite direction gives that block, which must lie in the footprint.
                        // For example, a ladder at origin x - 1 facing west hangs on origin x.
                        BlockPos wall = pos.relative(level.getBlockState(pos).getValue(LadderBlock.FACING).getOpposite());
                        assertTrue(wall.getX() >= origin.getX() && wall.getX() <= far.getX() && wall.getZ() >= origin.getZ()
                                && wall.getZ() <= far.getZ(), "ladder at " + pos + " faces away from the fort");
                    }
                }
            }
            // floorMod keeps the time of day in 0..23999 even for a negative clock. Night here is
            // 12000 to 22999, which is 11000 ticks.
            long time = Math.floorMod(level.getDefaultClockTime(), 24_000L);
            if (time >= 12_000L && time < 23_000L) {
                nightTicks++;
                if (builder.isSleeping() && builder.getSleepingPos().equals(Optional.of(bed))) {
                    sleptInBed++;
                }
            }
            done = level.getBlockState(core).is(ModBlocks.GEMEENTEHUIS_CORE.get());
        }
        assertTrue(done, "the job ends with the town hall core in place");
        assertTrue(ladders > 0, "ladders were set up for high blocks");
        // Exactly 11000 night ticks: starting at 6500, the build ran through the whole night
        // window once.
        assertEquals(11_000, nightTicks, "a whole night fell during the build");
        // More than 10000 of those night ticks must be spent asleep with the sleeping position on
        // the bed at (12,0,15).
        assertTrue(sleptInBed > 10_000, "the builder slept in its bed that night, ticks: " + sleptInBed);
        // A squared distance of at most 9 means within 3 blocks of the point one block above the
        // centre of (8, 0, 17).
        assertTrue(builder.distanceToSqr(origin.getX() + 8.5, origin.getY() + 1, origin.getZ() + 17.5) <= 9.0,
                "the builder walked back to (8, 0, 17)");

        StructureTemplate template = level.getStructureManager().get(FortItem.TEMPLATE_ID).orElseThrow();
        List<StructureTemplate.StructureBlockInfo> blocks = new ArrayList<>();
        // filterBlocks takes one block type per call, so every registered block is asked for in
        // turn to collect the whole template at the origin.
        BuiltInRegistries.BLOCK.stream()
                .forEach(block -> blocks.addAll(template.filterBlocks(origin, new StructurePlaceSettings(), block, true)));
        assertTrue(blocks.size() > 300, "template read: " + blocks.size());
        // topY tracks the highest template block, which sets the top of the ladder scan below. The
        // core position is left out of the type comparison.
        int topY = origin.getY();
        for (StructureTemplate.StructureBlockInfo info : blocks) {
            topY = Math.max(topY, info.pos().getY());
            if (!info.pos().equals(core)) {
                assertTrue(level.getBlockState(info.pos()).is(info.state().getBlock()), "template block at " + info.pos());
            }
        }
        // Reaches one block past the footprint on each side and up to the highest template block.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-1, 0, -1), new BlockPos(origin.getX() + 23, topY, origin.getZ() + 20))) {
            assertFalse(level.getBlockState(pos).is(Blocks.LADDER), "temporary ladder left at " + pos);
        }

        assertEquals(1, countOfFort(level, LumberjackEntity.class, origin), "the fort's lumberjack");
        assertEquals(1, countOfFort(level, FishermanEntity.class, origin), "the fort's fisherman");
    }

    /**
     * Counts entities of the given type whose persistent data holds this fort's x, y and z. getInt
     * returns an Optional, so a missing key never equals the wanted value.
     */
    private static int countOfFort(ServerLevel level, Class<? extends Entity> type, BlockPos origin) {
        int count = 0;
        for (Entity entity : level.getAllEntities()) {
            CompoundTag tag = entity.getPersistentData();
            if (type.isInstance(entity)
                    && tag.getInt("valnorix_fort_x").equals(Optional.of(origin.getX()))
                    && tag.getInt("valnorix_fort_y").equals(Optional.of(origin.getY()))
                    && tag.getInt("valnorix_fort_z").equals(Optional.of(origin.getZ()))) {
                count++;
            }
        }
        return count;
    }
}
