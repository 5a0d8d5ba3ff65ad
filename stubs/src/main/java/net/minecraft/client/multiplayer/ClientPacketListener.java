// Stand-in for the game's ClientPacketListener (stubs/): sends the client player's commands to the integrated server, run as that player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) { this.serverPlayer = serverPlayer; }

    public void sendCommand(String command) {
        serverPlayer.getServer().getCommands().performPrefixedCommand(serverPlayer.createCommandSourceStack(), command);
    }
}
