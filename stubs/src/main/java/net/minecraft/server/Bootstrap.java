// Stand-in for the game's Bootstrap (stubs/): fills the vanilla registries before any mod code runs.
package net.minecraft.server;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        if (Blocks.AIR == null || Items.AIR == null || BlockEntityType.CHEST == null || EntityType.PLAYER == null) {
            throw new IllegalStateException("Vanilla content failed to load");
        }
    }
}
