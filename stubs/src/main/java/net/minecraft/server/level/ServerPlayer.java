// Stand-in for the game's ServerPlayer (stubs/): the server's player; keeps the chat it is sent and opens server menus.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final List<Component> chat = new ArrayList<>();
    private int containerCounter;
    /** Host side: the title of the menu last opened. */
    public Component menuTitle;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(EntityType.PLAYER, level);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override public void sendSystemMessage(Component message) { chat.add(message); }

    /** Host side: every message this player was sent, in order. */
    public List<Component> getChat() { return chat; }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        // The menu already open is replaced without being closed; the game closes it first.
        containerMenu = menu;
        menuTitle = provider.getDisplayName();
        server.menuOpened(this, menu, menuTitle);
        return OptionalInt.of(containerCounter);
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, serverLevel()); }
}
