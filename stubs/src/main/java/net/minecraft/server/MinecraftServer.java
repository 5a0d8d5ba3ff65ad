// Stand-in for the game's MinecraftServer (stubs/): one overworld (more levels on request), the player list, the commands
// and the server tick: levels tick, then ServerTickEvent.Post is posted.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();

    /** Host side: starts the server; commands are registered as the server starts. */
    public MinecraftServer() {
        levels.add(new ServerLevel(this));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() { return levels.get(0); }

    public Iterable<ServerLevel> getAllLevels() { return List.copyOf(levels); }

    public PlayerList getPlayerList() { return playerList; }

    public Commands getCommands() { return commands; }

    public StructureTemplateManager getStructureManager() { return structureManager; }

    /** Host side: a fresh flat level for a test of its own. */
    public ServerLevel createLevel() {
        ServerLevel level = new ServerLevel(this);
        levels.add(level);
        return level;
    }

    /** Host side: one server tick. */
    public void tickServer() {
        for (ServerLevel level : List.copyOf(levels)) level.tick();
        // Only Post is posted, always reporting time left; the game also posts Pre before the
        // levels tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(() -> true, this));
    }

    /** Host side: the integrated client makes its copy of a menu the server opened. */
    public void menuOpened(ServerPlayer player, AbstractContainerMenu menu, Component title) {
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.serverPlayer() == player) client.openMenuFromServer(menu, title);
    }
}
