/*
 * Renders single client frames with a chosen held item and aim, then reads the gizmo boxes the
 * level renderer collected for that frame. With the fort item aimed at a block's top face, the
 * outline is drawn from one block above the aimed block. A different item, or a hit result of type
 * miss, yields no boxes.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gizmos.GizmoProperties;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Job 15: holding the fort item while aiming at a block draws the fort's outline there.
 */
class FortPreviewTest {

    private static List<GizmoProperties> frame(ItemStack held, boolean aimAtBlock) {
        Minecraft client = TestGame.client();
        client.player.setItemInHand(InteractionHand.MAIN_HAND, held);
        BlockPos aimed = new BlockPos(700, TestGame.GROUND, 50);
        Vec3 hit = new Vec3(700.5, TestGame.GROUND + 1, 50.5);
        // Both branches use the same point, face and block, so only the hit type differs between
        // the two cases.
        client.hitResult = aimAtBlock ? new BlockHitResult(hit, Direction.UP, aimed, false) : BlockHitResult.miss(hit, Direction.UP, aimed);
        client.renderFrame();
        return client.levelRenderer().frameGizmos();
    }

    @Test
    void fortItemDrawsOutlineWhereTheFortWouldGo() {
        TestGame.client(); // boots the game, so the fort item is registered
        List<GizmoProperties> boxes = frame(new ItemStack(ModItems.FORT.get()), true);
        // The fort item outlines 334 boxes, all drawn always on top. Two sample offsets from the
        // origin must be among them: (1,0,8), and (18,0,13), where the core goes.
        assertEquals(334, boxes.size());
        assertTrue(boxes.stream().allMatch(GizmoProperties::isAlwaysOnTop));
        BlockPos origin = new BlockPos(700, TestGame.GROUND + 1, 50);
        assertTrue(boxes.stream().anyMatch(b -> b.pos().equals(origin.offset(1, 0, 8))));
        assertTrue(boxes.stream().anyMatch(b -> b.pos().equals(origin.offset(18, 0, 13))));

        assertEquals(0, frame(new ItemStack(Items.COD), true).size());
        assertEquals(0, frame(new ItemStack(ModItems.FORT.get()), false).size());
        // Empties the hand so later client tests don't start out holding the fort item.
        TestGame.client().player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }
}
