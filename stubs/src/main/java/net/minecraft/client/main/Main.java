// Stand-in for the game's client entry point (stubs/): the host's start. Boots the single-player game with the mod loaded,
// prints the player's chat, ticks the server 20 times a second and runs each line typed on standard input as the player's
// command, until "stop" or the end of input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class Main {
    private static final String END = "\u0000end";

    private Main() {}

    public static void main(String[] args) throws InterruptedException {
        Minecraft minecraft = Minecraft.boot();
        ServerPlayer player = minecraft.serverPlayer();
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) lines.add(line);
            } catch (java.io.IOException ignored) {
                // end of input
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        int printed = 0;
        while (true) {
            long start = System.nanoTime();
            minecraft.tick();
            printed = print(player.getChat(), printed);
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.equals(END) || line.trim().equals("stop")) {
                    System.out.println("Stopping server");
                    return;
                }
                if (!line.isBlank()) {
                    minecraft.getSingleplayerServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
                    printed = print(player.getChat(), printed);
                }
            }
            Thread.sleep(Math.max(0L, 50L - (System.nanoTime() - start) / 1_000_000L));
        }
    }

    private static int print(List<Component> chat, int from) {
        for (int i = from; i < chat.size(); i++) System.out.println("[CHAT] " + chat.get(i).getString());
        return chat.size();
    }
}
