// Stand-in for the game's CommandSourceStack (stubs/): who runs a command and where; feedback goes to the player's chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final ServerLevel level;

    public CommandSourceStack(ServerPlayer player, ServerLevel level) {
        this.player = player;
        this.level = level;
    }

    public ServerPlayer getPlayer() { return player; }

    public ServerLevel getLevel() { return level; }

    public Vec3 getPosition() { return player == null ? new Vec3(0, 0, 0) : player.position(); }

    /**
     * broadcastToAdmins is ignored here; when it is true, the game also relays the message to
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        if (player != null) player.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        if (player != null) player.sendSystemMessage(Component.literal(message.getString()).withStyle(ChatFormatting.RED));
    }
}
