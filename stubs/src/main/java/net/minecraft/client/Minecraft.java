// Stand-in for the game's Minecraft client (stubs/): single player, a client with its integrated server. Boots once per JVM:
// the mod is loaded, the server starts, one player logs in. A tick is a server tick, then the client's menu sync and screen tick;
// a frame posts RenderLevelStageEvent.AfterTranslucentBlocks and draws the open screen.
package net.minecraft.client;

import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;
    public Screen screen;
    public final Font font = new Font();
    public final Options options = new Options();
    private final LevelRenderer levelRenderer = new LevelRenderer();
    private final MinecraftServer server;
    private final ServerPlayer serverPlayer;
    private final Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers;
    private AbstractContainerMenu serverMenu;

    private Minecraft() {
        instance = this;
        entityRenderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        server = new MinecraftServer();
        serverPlayer = new ServerPlayer(server, server.overworld());
        serverPlayer.setPos(0.5D, 64.0D, 0.5D);
        level = new ClientLevel(server.overworld());
        player = new LocalPlayer(level, new ClientPacketListener(serverPlayer));
        player.setPos(0.5D, 64.0D, 0.5D);
        server.getPlayerList().placeNewPlayer(serverPlayer);
    }

    public static Minecraft getInstance() { return instance; }

    /** Host side: starts the game once per JVM, with the mod loaded, and returns it. */
    public static synchronized Minecraft boot() {
        if (instance == null) {
            ModLoader.load(Dist.CLIENT);
            new Minecraft();
        }
        return instance;
    }

    public MinecraftServer getSingleplayerServer() { return server; }

    /** Host side: the integrated server's copy of the client player. */
    public ServerPlayer serverPlayer() { return serverPlayer; }

    /** Host side: the renderer made for each entity type. */
    public Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers() { return entityRenderers; }

    public LevelRenderer levelRenderer() { return levelRenderer; }

    public void setScreen(Screen screen) {
        // The game calls removed() on the screen being replaced and sizes the new one from the
        // scaled window; here neither happens, and the size is fixed.
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    /** Host side: one tick of the server, then of the client. */
    public void tick() {
        server.tickServer();
        if (screen != null) {
            syncMenu();
            screen.tick();
        }
    }

    /** Host side: one frame; returns what the open screen drew. */
    public GuiGraphicsExtractor renderFrame() {
        levelRenderer.beginFrame();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent.AfterTranslucentBlocks(levelRenderer));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) screen.extractRenderState(graphics, 0, 0, 0.0F);
        return graphics;
    }

    /** Host side: the server opened a menu for this client's player; the client makes its copy and the registered screen. */
    public void openMenuFromServer(AbstractContainerMenu menu, Component title) {
        serverMenu = menu;
        player.containerMenu = menu.getType().create(menu.containerId, player.getInventory());
        syncMenu();
        setScreen(MenuScreens.create(player.containerMenu, player.getInventory(), title));
    }

    /** Data slots travel as shorts, as in the game's container data packet. */
    private void syncMenu() {
        if (serverMenu == null || serverPlayer.containerMenu != serverMenu) return;
        for (int i = 0; i < serverMenu.getDataCount(); i++) player.containerMenu.setData(i, (short) serverMenu.getData(i));
    }
}
