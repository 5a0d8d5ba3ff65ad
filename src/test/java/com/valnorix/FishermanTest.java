/*
 * Places the fort from its structure template in a fresh level, optionally with a pond, and
 * watches the fisherman that FishermanService spawns. The helpers count fish items (cod, salmon,
 * tropical fish, pufferfish) in the fort's two chests and in the fisherman's inventory. One test
 * covers fishing by day, delivery to the chests and sleeping at night. The other checks that the
 * fisherman catches nothing in a level without water and carries nothing when both chests are
 * full.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import org.junit.jupiter.api.Test;

/** Job 10: the fisherman fishes by day, fills the fish chests, sleeps at night, and waits without water or space. */
class FishermanTest {
    /**
     * The template origin sits one block above ground at 0,0. The chest and bed positions are
     * offsets within that template.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, TestGame.GROUND + 1, 0);
    private static final BlockPos CHEST_A = ORIGIN.offset(8, 0, 1);
    private static final BlockPos CHEST_B = ORIGIN.offset(9, 0, 1);
    private static final BlockPos BED = ORIGIN.offset(17, 0, 7);

    /**
     * Each call creates its own level, so the two forts in one test share no blocks or entities.
     * Day time 1000 starts the run in the morning.
     */
    private static ServerLevel fort(boolean pond) {
        ServerLevel level = TestGame.server().createLevel();
        // Default settings place the template with no rotation or mirroring, so the offsets above
        // hold. Flag 3 updates neighbours and clients.
        level.getStructureManager().get(FortItem.TEMPLATE_ID).orElseThrow()
                .placeInWorld(level, ORIGIN, ORIGIN, new StructurePlaceSettings(), level.getRandom(), 3);
        if (pond) {
            // A 3x3 pond on the grass west of the fort (the stand-in's water does not flow), shore all around.
            for (int x = -8; x <= -6; x++) {
                // Nine water blocks at x -8..-6 and z 2..4, all at ground level plus one.
                for (int z = 2; z <= 4; z++) {
                    level.setBlock(new BlockPos(x, TestGame.GROUND + 1, z), Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        level.setDayTime(1000);
        return level;
    }

    /**
     * Scans every entity in the level rather than a box, so a fisherman anywhere in it counts.
     */
    private static List<FishermanEntity> fishermen(ServerLevel level) {
        return StreamSupport.stream(level.getAllEntities().spliterator(), false)
                .filter(FishermanEntity.class::isInstance).map(FishermanEntity.class::cast).toList();
    }

    private static boolean isFish(ItemStack stack) {
        return stack.is(Items.COD) || stack.is(Items.SALMON) || stack.is(Items.TROPICAL_FISH) || stack.is(Items.PUFFERFISH);
    }

    /** Fish items counted in the container. */
    private static int fish(Container container) {
        int total = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (isFish(stack)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    private static Container chest(ServerLevel level, BlockPos pos) {
        return (ChestBlockEntity) level.getBlockEntity(pos);
    }

    private static int chestFish(ServerLevel level) {
        return fish(chest(level, CHEST_A)) + fish(chest(level, CHEST_B));
    }

    @Test
    void fishesByDayDeliversTenAndSleepsAtNight() {
        ServerLevel level = fort(true);
        FishermanService.spawnIfMissing(level, ORIGIN);
        FishermanService.spawnIfMissing(level, ORIGIN);
        assertEquals(1, fishermen(level).size(), "a second spawnIfMissing adds no second fisherman");
        FishermanEntity fisherman = fishermen(level).get(0);
        assertEquals(0, chestFish(level));

        // A one-element array lets the lambda keep the smallest squared distance to the pond seen
        // so far.
        double[] closest = {Double.MAX_VALUE};
        boolean delivered = TestGame.tickUntil(() -> {
            // Distance to the nearest pond block (x -8..-6, z 2..4).
            double px = Math.max(-7.5, Math.min(-5.5, fisherman.getX()));
            double pz = Math.max(2.5, Math.min(4.5, fisherman.getZ()));
            closest[0] = Math.min(closest[0], fisherman.position().distanceToSqr(px, TestGame.GROUND + 1, pz));
            // Stops on the first tick on which the two chests together hold 10 fish, or after 3000
            // ticks.
            return chestFish(level) >= 10;
        }, 3000);
        assertTrue(delivered, "10 fish delivered; chests hold " + chestFish(level) + ", carries " + fish(fisherman.getInventory()) + ", at " + fisherman.position());
        assertTrue(fisherman.getMainHandItem().is(Items.FISHING_ROD), "holds a rod");
        // 4 * 4 is 16, so the fisherman came within 4 blocks of a pond block centre.
        assertTrue(closest[0] <= 4 * 4, "walked to the shore, closest " + Math.sqrt(closest[0]));
        // Exactly 10 rather than at least 10: the delivery that crosses the threshold brings no
        // extra fish.
        assertEquals(10, chestFish(level));
        // Both chests may hold only empty slots or fish, so nothing else caught or carried ends up
        // there.
        for (BlockPos pos : new BlockPos[]{CHEST_A, CHEST_B}) {
            Container c = chest(level, pos);
            for (int i = 0; i < c.getContainerSize(); i++) {
                assertTrue(c.getItem(i).isEmpty() || isFish(c.getItem(i)), "only fish in the chests: " + c.getItem(i));
            }
        }

        // 13000 lies in the night window (12000 onwards). The fisherman must be asleep in the fort
        // bed within 600 ticks.
        level.setDayTime(13000);
        assertTrue(TestGame.tickUntil(fisherman::isSleeping, 600), "sleeps at night");
        assertEquals(Optional.of(BED), fisherman.getSleepingPos());
    }

    @Test
    void waitsWithoutWaterOrWithFullChests() {
        ServerLevel dry = fort(false);
        FishermanService.spawnIfMissing(dry, ORIGIN);
        ServerLevel full = fort(true);
        // Fills all 27 slots of both chests with 64 cod, leaving no room: 2 * 27 * 64 = 3456 fish.
        for (BlockPos pos : new BlockPos[]{CHEST_A, CHEST_B}) {
            Container c = chest(full, pos);
            for (int i = 0; i < c.getContainerSize(); i++) {
                c.setItem(i, new ItemStack(Items.COD, 64));
            }
        }
        FishermanService.spawnIfMissing(full, ORIGIN);
        FishermanEntity dryOne = fishermen(dry).get(0);
        FishermanEntity fullOne = fishermen(full).get(0);

        // 600 ticks give both fishermen time to act before the checks.
        TestGame.tick(600);
        assertEquals(0, chestFish(dry), "nothing caught without water");
        assertEquals(0, fish(dryOne.getInventory()), "nothing carried without water");
        assertTrue(dryOne.getMainHandItem().is(Items.FISHING_ROD), "holds a rod while waiting");
        assertEquals(0, fish(fullOne.getInventory()), "waits with full chests");
        // The full chests still hold exactly their starting 3456 fish, so nothing was added or
        // taken out.
        assertEquals(2 * 27 * 64, chestFish(full));
    }
}
