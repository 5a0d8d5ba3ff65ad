// Stand-in for the game's ClientLevel (stubs/): the client's view of the integrated server's level (same blocks and entities).
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel integrated) {
        super(storageOf(integrated), true);
    }
}
