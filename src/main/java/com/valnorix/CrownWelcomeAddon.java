/*
 * Greets each player on login with six system chat lines, each a fixed text in its own colour: a
 * dark grey divider, a gold title, two white lines asking for problem reports, a cyan invite link
 * and a grey thank-you note. The lines are sent one after another in that order to the player who
 * joined.
 */
package com.valnorix;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "valnorix")
public final class CrownWelcomeAddon {

    private CrownWelcomeAddon() {
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // sendSystemMessage shows each line in that player's chat, so the order of calls sets the
        // order the player reads them.
        event.getEntity().sendSystemMessage(
                Component.literal("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
                        .withStyle(ChatFormatting.DARK_GRAY)
        );

        event.getEntity().sendSystemMessage(
                Component.literal("🏰 Crown & Life DEMO")
                        .withStyle(ChatFormatting.GOLD)
        );

        event.getEntity().sendSystemMessage(
                Component.literal("💬 Found a bug, problem or something that does not work correctly?")
                        .withStyle(ChatFormatting.WHITE)
        );

        event.getEntity().sendSystemMessage(
                Component.literal("👉 Report it or ask for help on our Discord:")
                        .withStyle(ChatFormatting.WHITE)
        );

        // The link gets its own message so it stands apart in colour from the request above it.
        event.getEntity().sendSystemMessage(
                Component.literal("https://chat.example/invite")
                        .withStyle(ChatFormatting.AQUA)
        );

        event.getEntity().sendSystemMessage(
                Component.literal("Thank you for helping us test and build Crown & Life! 👑")
                        .withStyle(ChatFormatting.GRAY)
        );
    }
}
