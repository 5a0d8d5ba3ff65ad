/*
 * Wires the client side of the mod: entity renderers and the Town Hall screen are attached to
 * mod-bus registration events, and the fort preview is attached to the game event bus. register
 * must be given the mod event bus during startup, before those registration events fire.
 */
package com.valnorix.client;

import com.valnorix.ModEntities;
import com.valnorix.ModMenus;
import com.valnorix.TownHallCreateMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class ValnoRixClient {
    private ValnoRixClient() {
    }

    public static void register(IEventBus modEventBus) {
        // addListener infers each event type from the referenced method's parameter; these
        // registration events are fired on the mod bus.
        modEventBus.addListener(ValnoRixClient::registerEntityRenderers);
        modEventBus.addListener(ValnoRixClient::registerScreens);

        // Per-frame render-stage events are fired on the global NeoForge bus, not on the mod bus,
        // so the preview is attached there.
        NeoForge.EVENT_BUS.addListener(FortPreviewClient::renderPreview);
    }

    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(
                ModEntities.BUILDER.get(),
                BuilderRenderer::new
        );

        event.registerEntityRenderer(
                ModEntities.LUMBERJACK.get(),
                LumberjackRenderer::new
        );
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The explicitly typed lambda adapts the screen constructor to the factory shape that the
        // event expects.
        event.register(
                ModMenus.TOWN_HALL_CREATE.get(),
                (TownHallCreateMenu menu, Inventory inventory, Component title) ->
                        new TownHallCreateScreen(menu, inventory, title)
        );
    }
}
