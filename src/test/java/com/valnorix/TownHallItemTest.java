/*
 * Uses the GEMEENTEHUIS item on the grass at (400, GROUND, 0) and checks that the use succeeds and
 * the chat message is sent. A 9 × 9 floor of castle stone must then lie from one block above the
 * click, with the GEMEENTEHUIS_CORE one block higher at its centre. The single held item must be
 * spent.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;

/**
 * Job 7: the town hall item places its template and the core.
 */
class TownHallItemTest {

    @Test
    void townHallItemPlacesTemplateAndCore() {
        ServerPlayer player = TestGame.playerAt(400.5, TestGame.GROUND + 1, -2.5);
        TestGame.hold(player, ModItems.GEMEENTEHUIS.get());
        assertEquals(InteractionResult.SUCCESS, TestGame.use(player, new BlockPos(400, TestGame.GROUND, 0), Direction.UP));
        assertTrue(TestGame.chat(player).contains("Gemeentehuis wordt geplaatst..."));

        BlockPos origin = new BlockPos(400, TestGame.GROUND + 1, 0);
        var castleStone = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("valnorix", "castle_stone"));
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 9; z++) {
                // The origin is the floor's corner, so offsets 0 to 8 cover the floor and (4, 1,
                // 4) is one block above its centre.
                assertTrue(TestGame.level().getBlockState(origin.offset(x, 0, z)).is(castleStone));
            }
        }
        assertTrue(TestGame.level().getBlockState(origin.offset(4, 1, 4)).is(ModBlocks.GEMEENTEHUIS_CORE.get()));
        assertTrue(player.getMainHandItem().isEmpty());
    }
}
