/*
 * Draws a ghost outline of a fort each frame while the player holds the fort item and aims at a
 * block. A fixed table of block offsets is added to the block position next to the aimed-at face,
 * and every resulting position gets an always-on-top cuboid gizmo. The method is stateless and
 * depends on ValnoRixClient adding it as a listener on the game event bus.
 */
package com.valnorix.client;

import com.valnorix.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Has only static members and a private constructor, so it is never instantiated; the offset table
 * is shared read-only by every frame.
 */
public final class FortPreviewClient {
    private FortPreviewClient() {
    }

    // Block offsets (x, y, z) of the fort relative to the placement position.
    private static final int[][] BLOCKS = {
            {1, 0, 8}, {1, 0, 9}, {1, 0, 10},
            {2, 0, 7}, {2, 0, 11},
            {3, 0, 7}, {3, 0, 11},
            {4, 0, 7}, {4, 0, 10}, {4, 0, 11},
            {5, 0, 7}, {5, 0, 8}, {5, 0, 10}, {5, 0, 11},
            {6, 0, 2}, {6, 0, 3}, {6, 0, 4}, {6, 0, 5},
            {7, 0, 1}, {7, 0, 5}, {7, 0, 15}, {7, 0, 16}, {7, 0, 17},
            {8, 0, 0}, {8, 0, 14}, {8, 0, 17}, {8, 0, 18},
            {9, 0, 0}, {9, 0, 13}, {9, 0, 19},
            {10, 0, 0}, {10, 0, 19},
            {11, 0, 1}, {11, 0, 5}, {11, 0, 13}, {11, 0, 19},
            {12, 0, 2}, {12, 0, 3}, {12, 0, 4}, {12, 0, 5},
            {12, 0, 14}, {12, 0, 18},
            {13, 0, 15}, {13, 0, 16}, {13, 0, 17},
            {15, 0, 8}, {15, 0, 12},
            {16, 0, 7}, {16, 0, 8}, {16, 0, 9}, {16, 0, 11}, {16, 0, 12}, {16, 0, 13},
            {17, 0, 6}, {17, 0, 14},
            {18, 0, 6}, {18, 0, 14},
            {19, 0, 6}, {19, 0, 14},
            {20, 0, 6}, {20, 0, 14},
            {21, 0, 7}, {21, 0, 8}, {21, 0, 12}, {21, 0, 13},
            {22, 0, 8}, {22, 0, 9}, {22, 0, 10}, {22, 0, 11}, {22, 0, 12},
            {1, 1, 8}, {1, 1, 9}, {1, 1, 10},
            {2, 1, 7}, {2, 1, 11},
            {3, 1, 7}, {3, 1, 11},
            {4, 1, 7}, {4, 1, 11},
            {5, 1, 7}, {5, 1, 8}, {5, 1, 10}, {5, 1, 11},
            {6, 1, 2}, {6, 1, 3}, {6, 1, 4}, {6, 1, 5},
            {7, 1, 1}, {7, 1, 5}, {7, 1, 15}, {7, 1, 16}, {7, 1, 17},
            {8, 1, 0}, {8, 1, 14}, {8, 1, 18},
            {9, 1, 0}, {9, 1, 13}, {9, 1, 19},
            {10, 1, 0}, {10, 1, 19},
            {11, 1, 1}, {11, 1, 5}, {11, 1, 13}, {11, 1, 19},
            {12, 1, 2}, {12, 1, 3}, {12, 1, 4}, {12, 1, 5},
            {12, 1, 14}, {12, 1, 18},
            {13, 1, 15}, {13, 1, 16}, {13, 1, 17},
            {15, 1, 8}, {15, 1, 12},
            {16, 1, 7}, {16, 1, 8}, {16, 1, 9}, {16, 1, 11}, {16, 1, 12}, {16, 1, 13},
            {17, 1, 6}, {17, 1, 14},
            {18, 1, 6}, {18, 1, 14},
            {19, 1, 6}, {19, 1, 14},
            {20, 1, 6}, {20, 1, 14},
            {21, 1, 7}, {21, 1, 8}, {21, 1, 12}, {21, 1, 13},
            {22, 1, 8}, {22, 1, 9}, {22, 1, 10}, {22, 1, 11}, {22, 1, 12},
            {1, 2, 9},
            {2, 2, 8}, {2, 2, 10},
            {3, 2, 8}, {3, 2, 10},
            {4, 2, 8}, {4, 2, 10},
            {5, 2, 8}, {5, 2, 9}, {5, 2, 10},
            {6, 2, 2}, {6, 2, 3}, {6, 2, 4}, {6, 2, 5},
            {7, 2, 1}, {7, 2, 5}, {7, 2, 15}, {7, 2, 16}, {7, 2, 17},
            {8, 2, 0}, {8, 2, 14}, {8, 2, 18},
            {9, 2, 0}, {9, 2, 13}, {9, 2, 19},
            {10, 2, 0}, {10, 2, 13}, {10, 2, 19},
            {11, 2, 1}, {11, 2, 5}, {11, 2, 13}, {11, 2, 19},
            {12, 2, 2}, {12, 2, 3}, {12, 2, 4}, {12, 2, 5},
            {12, 2, 14}, {12, 2, 18},
            {13, 2, 15}, {13, 2, 16}, {13, 2, 17},
            {15, 2, 8}, {15, 2, 12},
            {16, 2, 7}, {16, 2, 8}, {16, 2, 9}, {16, 2, 10}, {16, 2, 11}, {16, 2, 12}, {16, 2, 13},
            {17, 2, 6}, {17, 2, 14},
            {18, 2, 6}, {18, 2, 14},
            {19, 2, 6}, {19, 2, 14},
            {20, 2, 6}, {20, 2, 14},
            {21, 2, 7}, {21, 2, 8}, {21, 2, 12}, {21, 2, 13},
            {22, 2, 8}, {22, 2, 9}, {22, 2, 10}, {22, 2, 11}, {22, 2, 12},
            {2, 3, 9}, {3, 3, 9}, {4, 3, 9}, {5, 3, 9},
            {7, 3, 2}, {7, 3, 3}, {7, 3, 4}, {7, 3, 5},
            {8, 3, 1}, {8, 3, 15}, {8, 3, 16}, {8, 3, 17},
            {9, 3, 1}, {9, 3, 14}, {9, 3, 18},
            {10, 3, 1}, {10, 3, 14}, {10, 3, 18},
            {11, 3, 2}, {11, 3, 3}, {11, 3, 4}, {11, 3, 5},
            {11, 3, 14}, {11, 3, 18},
            {12, 3, 15}, {12, 3, 16}, {12, 3, 17},
            {15, 3, 9}, {15, 3, 11},
            {16, 3, 8}, {16, 3, 9}, {16, 3, 10}, {16, 3, 11}, {16, 3, 12},
            {17, 3, 7}, {17, 3, 13},
            {18, 3, 7}, {18, 3, 13},
            {19, 3, 7}, {19, 3, 13},
            {20, 3, 7}, {20, 3, 13},
            {21, 3, 8}, {21, 3, 12},
            {22, 3, 9}, {22, 3, 10}, {22, 3, 11},
            {8, 4, 2}, {8, 4, 3}, {8, 4, 4}, {8, 4, 5},
            {9, 4, 2}, {9, 4, 3}, {9, 4, 4}, {9, 4, 5}, {9, 4, 15}, {9, 4, 16}, {9, 4, 17},
            {10, 4, 2}, {10, 4, 3}, {10, 4, 4}, {10, 4, 5},
            {10, 4, 15}, {10, 4, 17},
            {11, 4, 15}, {11, 4, 16}, {11, 4, 17},
            {15, 4, 10},
            {16, 4, 9}, {16, 4, 10}, {16, 4, 11},
            {17, 4, 8}, {17, 4, 12},
            {18, 4, 8}, {18, 4, 12},
            {19, 4, 8}, {19, 4, 12},
            {20, 4, 8}, {20, 4, 12},
            {21, 4, 9}, {21, 4, 11},
            {22, 4, 10},
            {10, 5, 16},
            {16, 5, 10},
            {17, 5, 9}, {17, 5, 10}, {17, 5, 11},
            {18, 5, 9}, {18, 5, 10}, {18, 5, 11},
            {19, 5, 9}, {19, 5, 10}, {19, 5, 11},
            {20, 5, 9}, {20, 5, 10}, {20, 5, 11},
            {21, 5, 10},
            {17, 6, 10},
            {18, 6, 10},
            {19, 6, 10},
            {20, 6, 10},
            {2, 0, 8}, {2, 0, 10},
            {3, 0, 8}, {3, 0, 10},
            {5, 0, 9},
            {10, 0, 13},
            {12, 0, 15}, {12, 0, 16},
            {16, 0, 10},
            {17, 0, 7},
            {18, 0, 7},
            {2, 1, 9},
            {5, 1, 9},
            {10, 1, 13},
            {10, 1, 18},
            {16, 1, 10},
            {20, 1, 8}, {20, 1, 12},
            {7, 2, 6},
            {11, 2, 6},
            {7, 0, 3}, {7, 0, 4},
            {8, 0, 1},
            {9, 0, 1},
            {10, 0, 9},
            {11, 0, 2}, {11, 0, 3},
            {18, 0, 13}
    };

    /**
     * Runs once per frame after translucent blocks, and returns early at each guard so that no
     * gizmos are emitted unless every condition holds.
     */
    public static void renderPreview(RenderLevelStageEvent.AfterTranslucentBlocks event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Both are checked because the player and the level are read below.
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }

        // Only the main hand is checked, so holding the fort item in the offhand shows no preview.
        ItemStack held = minecraft.player.getMainHandItem();
        if (held.getItem() != ModItems.FORT.get()) {
            return;
        }

        // The hit result can be null, a miss, or an entity hit; the instanceof test rejects null
        // and non-block results, and the type check rejects a block result that is a miss.
        HitResult hitResult = minecraft.hitResult;
        if (!(hitResult instanceof BlockHitResult blockHit) || blockHit.getType() != HitResult.Type.BLOCK) {
            return;
        }

        // The anchor is the block next to the clicked face, where a placed block would go. For
        // example, aiming at the top face of (10, 64, 10) gives (10, 65, 10), and the offset {1,
        // 0, 8} then lands at (11, 65, 18).
        BlockPos placePos = blockHit.getBlockPos().relative(blockHit.getDirection());

        // Gizmos emitted inside the try are gathered into the collection that the level renderer
        // returns. Try-with-resources closes it even if drawing throws, which is why the variable
        // itself is never read.
        try (Gizmos.TemporaryCollection ignored = event.getLevelRenderer().collectPerFrameRenderThreadGizmos()) {
            // One style object is built per frame and shared by every cuboid in the loop.
            GizmoStyle style = GizmoStyle.strokeAndFill(0xDFFFFFFF, 0.75F, 0x55FFFFFF);
            // Offsets are added without any rotation, so the fort always extends toward +x and +z
            // whatever way the player faces. Offsets run from 1 to 22 on x, 0 to 6 on y and 0 to
            // 19 on z, so the anchor block itself is never outlined.
            for (int[] offset : BLOCKS) {
                BlockPos pos = placePos.offset(offset[0], offset[1], offset[2]);
                // Always-on-top keeps the outline visible through terrain that already occupies
                // those positions.
                Gizmos.cuboid(pos, style).setAlwaysOnTop();
            }
        }
    }
}
