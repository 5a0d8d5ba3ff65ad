/*
 * Drives a lumberjack worker through a placed fort and checks what it does. Each test calls
 * fortLevel for its own level with the fort template placed at ORIGIN. Most tests then grow a
 * crown tree at TREE and spawn the worker through LumberjackService. They tick the shared game
 * with TestGame.tickUntil and compare tree blocks in a box around TREE, and items in the two wood
 * chests, against expected counts. Each tickUntil budget caps a wait, so a stalled worker fails
 * with the given message instead of hanging.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.phys.AABB;

class LumberjackTest {

    /** Fort origin (template corner), one above the grass. */
    private static final BlockPos ORIGIN = new BlockPos(0, TestGame.GROUND + 1, 0);
    /** Sapling spot on the grass west of the fort, about 14 blocks from the wood chests. */
    private static final BlockPos TREE = ORIGIN.offset(-6, 0, 3);

    private static ServerLevel fortLevel() {
        ServerLevel level = TestGame.server().createLevel();
        // orElseThrow fails the test at once if the fort template is not known. Flag 3 both
        // notifies neighbours and sends the change to clients, as in the setBlock calls below.
        level.getStructureManager().get(FortItem.TEMPLATE_ID).orElseThrow()
                .placeInWorld(level, ORIGIN, ORIGIN, new StructurePlaceSettings(), level.getRandom(), 3);
        return level;
    }

    private static void growTree(ServerLevel level) {
        Block sapling = ModBlocks.CROWN_WOOD_SAPLING.get();
        // The sapling must be set first because performBonemeal is handed the state read back from
        // TREE. One call here grows the full tree, which the first test's count of 11 logs relies
        // on.
        level.setBlock(TREE, sapling.defaultBlockState(), 3);
        ((CrownTreeSaplingBlock) sapling).performBonemeal(level, level.getRandom(), TREE, level.getBlockState(TREE));
    }

    private static List<LumberjackEntity> lumberjacks(ServerLevel level) {
        List<LumberjackEntity> found = new ArrayList<>();
        for (Entity e : level.getAllEntities()) {
            if (e instanceof LumberjackEntity l) found.add(l);
        }
        return found;
    }

    private static LumberjackEntity spawn(ServerLevel level) {
        // spawnIfMissing is keyed to the fort origin, so the size check demands exactly one worker
        // even when spawn is called twice for the same fort.
        LumberjackService.spawnIfMissing(level, ORIGIN);
        List<LumberjackEntity> all = lumberjacks(level);
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static List<BlockPos> treeBlocks(ServerLevel level, Block block) {
        List<BlockPos> found = new ArrayList<>();
        // The box spans 4 blocks on each side of TREE and 0 to 9 above it, so 9 × 10 × 9
        // positions. betweenClosed hands out one reused mutable position, which is why immutable()
        // is taken before storing.
        for (BlockPos p : BlockPos.betweenClosed(TREE.offset(-4, 0, -4), TREE.offset(4, 9, 4))) {
            if (level.getBlockState(p).is(block)) found.add(p.immutable());
        }
        return found;
    }

    private static ChestBlockEntity chest(ServerLevel level, int dz) {
        // The two wood chests stand side by side at x+7, z+3 and z+4 from the origin, and dz picks
        // 0 or 1.
        return (ChestBlockEntity) level.getBlockEntity(ORIGIN.offset(7, 0, 3 + dz));
    }

    private static int chestCount(ServerLevel level, Block block) {
        int n = 0;
        // Stack counts of the block's item are summed over every slot of both chests, so 10 logs
        // split across stacks or chests still count as 10.
        for (int c = 0; c < 2; c++) {
            ChestBlockEntity chest = chest(level, c);
            for (int i = 0; i < chest.getContainerSize(); i++) {
                if (chest.getItem(i).is(block.asItem())) n += chest.getItem(i).getCount();
            }
        }
        return n;
    }

    /** The player hands it a stone axe: the axe goes to its axe slot and hand, the player's hand is empty. */
    private static void takesStoneAxe(LumberjackEntity lumberjack) {
        ServerPlayer player = TestGame.playerAt(lumberjack.getX(), lumberjack.getY(), lumberjack.getZ() + 1);
        TestGame.hold(player, Items.STONE_AXE);
        // The three checks below require that the one axe moves over, leaving the player's hand
        // empty rather than the stack being copied.
        lumberjack.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(lumberjack.getInventory().getItem(LumberjackEntity.axeSlot()).is(Items.STONE_AXE));
        assertTrue(lumberjack.getMainHandItem().is(Items.STONE_AXE));
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void chopsTreeLowestFirstThenLeavesStoresTenLogsAndReplants() {
        ServerLevel level = fortLevel();
        growTree(level);
        Block log = ModBlocks.CROWN_WOOD_LOG.get();
        Block leaves = ModBlocks.CROWN_WOOD_LEAVES.get();
        assertEquals(11, treeBlocks(level, log).size(), "7 trunk + 4 branch logs");
        int leafCount = treeBlocks(level, leaves).size();
        // Only a lower bound is asserted here; the exact number kept in leafCount is compared
        // after the first deposit.
        assertTrue(leafCount > 50);

        spawn(level);
        // A second spawn for the same fort adds nobody.
        spawn(level);

        // First deposit: the 10 lowest logs are in the chests, only the trunk top stands, no leaf cut yet.
        assertTrue(TestGame.tickUntil(() -> chestCount(level, log) > 0, 1200), "no logs deposited");
        // Exactly 10 shows the worker deposits a load before cutting the 11th log. The trunk spans
        // TREE to TREE.above(6), so the one log left standing is the trunk top and every branch
        // went first.
        assertEquals(10, chestCount(level, log));
        assertEquals(List.of(TREE.above(6)), treeBlocks(level, log));
        // An unchanged leaf count shows leaves are only cut after the logs.
        assertEquals(leafCount, treeBlocks(level, leaves).size());

        // Then the last log and every leaf go, and a crown sapling is set at the base.
        Block sapling = ModBlocks.CROWN_WOOD_SAPLING.get();
        // The wait scales with the tree: 10 ticks per leaf plus 400, so 60 leaves give 1000 ticks.
        assertTrue(TestGame.tickUntil(() -> level.getBlockState(TREE).is(sapling), leafCount * 10 + 400), "no replant");
        assertEquals(List.of(), treeBlocks(level, log));
        assertEquals(List.of(), treeBlocks(level, leaves));
        // The chests still hold 10, so the final log was not deposited before the replant.
        assertEquals(10, chestCount(level, log));

        // Having cut (its last log and the saplings are still on it), it takes a handed stone axe.
        takesStoneAxe(lumberjacks(level).get(0));
    }

    @Test
    void fullWorkerDropsTheLogThatDoesNotFitAndStoresAllButAxeAndLadders() {
        ServerLevel level = fortLevel();
        growTree(level);
        LumberjackEntity lumberjack = spawn(level);
        Block log = ModBlocks.CROWN_WOOD_LOG.get();
        Block sapling = ModBlocks.CROWN_WOOD_SAPLING.get();
        // Ten standing logs means the first one has been cut and taken.
        assertTrue(TestGame.tickUntil(() -> treeBlocks(level, log).size() == 10, 600), "no log cut");

        // Every slot but the axe and ladder slots is full of saplings: the next log lies on the ground.
        for (int i = 2; i < lumberjack.getInventory().getContainerSize(); i++) {
            lumberjack.getInventory().setItem(i, new ItemStack(sapling, 64));
        }
        assertTrue(TestGame.tickUntil(() -> treeBlocks(level, log).size() == 9, 600), "no second log cut");
        // Exactly one log item within 8 blocks of the tree: the second cut log, dropped because no
        // slot could take it.
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(TREE).inflate(8), e -> e.getItem().is(log.asItem())).size());

        // It stores the saplings, keeps its ladders, and chops on.
        assertTrue(TestGame.tickUntil(() -> chestCount(level, sapling) == 6 * 64, 1200), "saplings not stored");
        assertTrue(lumberjack.getInventory().getItem(LumberjackEntity.ladderSlot()).is(Items.LADDER));
        // The count falls below 9 only once another log is cut after the store trip.
        assertTrue(TestGame.tickUntil(() -> treeBlocks(level, log).size() < 9, 600), "does not chop on");
    }

    @Test
    void sleepsInFortBedAtNightAndTakesStoneAxe() {
        ServerLevel level = fortLevel();
        LumberjackEntity lumberjack = spawn(level);
        // 13000 is past sunset in the day cycle, where 0 is morning.
        level.setDayTime(13000);
        assertTrue(TestGame.tickUntil(lumberjack::isSleeping, 400), "not asleep");
        BlockPos bed = lumberjack.getSleepingPos().orElseThrow();
        assertTrue(level.getBlockState(bed).getBlock() instanceof BedBlock, "sleeps on " + level.getBlockState(bed));
        // The fort footprint is taken as 23 blocks in x and 20 in z from ORIGIN; a bed outside
        // that box fails and shows its position.
        assertTrue(bed.getX() >= ORIGIN.getX() && bed.getX() < ORIGIN.getX() + 23
                && bed.getZ() >= ORIGIN.getZ() && bed.getZ() < ORIGIN.getZ() + 20, "bed outside fort: " + bed);

        level.setDayTime(0);
        takesStoneAxe(lumberjack);
        // It keeps the axe in its slot afterwards (the hand follows the slot, see LumberjackEntity.tick).
        TestGame.tick(20);
        assertTrue(lumberjack.getInventory().getItem(LumberjackEntity.axeSlot()).is(Items.STONE_AXE));
    }

    @Test
    void waitsWithFullWoodChests() {
        ServerLevel level = fortLevel();
        growTree(level);
        for (int c = 0; c < 2; c++) {
            ChestBlockEntity chest = chest(level, c);
            // Every slot of both chests is filled with a full stack of dirt, so no log could be
            // stored.
            for (int i = 0; i < chest.getContainerSize(); i++) chest.setItem(i, new ItemStack(Blocks.DIRT, 64));
        }
        LumberjackEntity lumberjack = spawn(level);
        double x = lumberjack.getX(), z = lumberjack.getZ();
        TestGame.tick(200);
        // After 200 ticks the position is unchanged to within 1e-9, and all 11 logs still stand,
        // so the worker neither walks nor chops while its chests are full.
        assertEquals(x, lumberjack.getX(), 1e-9);
        assertEquals(z, lumberjack.getZ(), 1e-9);
        assertEquals(11, treeBlocks(level, ModBlocks.CROWN_WOOD_LOG.get()).size());
    }
}
