/*
 * Drives the fort core's screen and the register command behind it, using the shared client,
 * server and the level's FortRegistryData. Using a FORT_CORE block opens TownHallCreateScreen on
 * the client; its buttons are found by label and pressed directly. The registry is queried by the
 * core's position packed with asLong. The second test sends the command text itself to check which
 * registrations are refused, and that a name, once given, is not replaced.
 */
package com.valnorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.valnorix.client.TownHallCreateScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;

/**
 * Job 8: the fort core opens the town hall screen, which founds a settlement through the
 * register command.
 */
class TownHallScreenTest {
    private static final int Y = TestGame.GROUND + 1;

    private static BlockPos core(int x) {
        BlockPos pos = new BlockPos(x, Y, 0);
        TestGame.level().setBlock(pos, ModBlocks.FORT_CORE.get().defaultBlockState(), 3);
        return pos;
    }

    private static Button button(TownHallCreateScreen screen, String label) {
        // Finds the first child Button whose label text equals the given string; if there is none,
        // the test fails with the label in the message.
        return screen.children().stream().filter(c -> c instanceof Button b && b.getMessage().getString().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow(() -> new AssertionError("no button " + label));
    }

    private static FortRegistryData registry() {
        return FortRegistryData.get(TestGame.level());
    }

    private static void command(ServerPlayer player, String command) {
        TestGame.server().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    @Test
    void coreOpensScreenThatFoundsTheSettlement() {
        BlockPos pos = core(800);
        ServerPlayer player = TestGame.playerAt(800.5, Y, 2.5);
        TestGame.use(player, pos, Direction.UP);
        TownHallCreateScreen screen = assertInstanceOf(TownHallCreateScreen.class, TestGame.client().screen);
        assertEquals(pos, screen.getMenu().getFortPos());

        EditBox name = (EditBox) screen.children().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
        button(screen, "OPRICHTEN").onPress();
        // Pressing with an empty name leaves a hint as the name box's suggestion and registers
        // nothing.
        assertEquals("Voer eerst een naam in", name.getSuggestion());
        assertFalse(registry().isRegistered(pos.asLong()));

        // The name holds quotes and a backslash. It must reach the registry and the chat
        // unchanged, so any quoting on the way has to be undone exactly.
        String settlement = "Kroon \"Stad\" \\ Noord";
        name.insertText(settlement);
        button(screen, "OPRICHTEN").onPress();
        assertEquals(settlement, registry().getName(pos.asLong()));
        assertEquals(settlement + " is opgericht!", TestGame.lastChat(player));
        // One tick lets the registration reach the menu's isRegistered flag.
        TestGame.tick(1);
        assertTrue(screen.getMenu().isRegistered());

        button(screen, "GEBOUWEN").onPress();
        List<String> drawn = TestGame.client().renderFrame().drawn();
        assertTrue(drawn.contains("text GEBOUWEN"), drawn.toString());
        // The buildings view draws its heading and none of the fort info background.
        assertTrue(drawn.stream().noneMatch(d -> d.startsWith("blit valnorix:textures/gui/fort_info.png")));
        TestGame.client().setScreen(null);
    }

    @Test
    void registerCommandRefusals() {
        ServerPlayer player = TestGame.playerAt(820.5, Y, 0.5);
        BlockPos far = core(830);
        // A core at x 830, with the player at 820.5, is refused and nothing is registered.
        command(player, "valnorix_register_fort 830 " + Y + " 0 \"Ver\"");
        assertFalse(registry().isRegistered(far.asLong()));

        // No core stands at x 822, so this name is refused.
        command(player, "valnorix_register_fort 822 " + Y + " 0 \"Leeg\"");
        assertFalse(registry().isRegistered(new BlockPos(822, Y, 0).asLong()));

        BlockPos pos = core(824);
        command(player, "valnorix_register_fort 824 " + Y + " 0 \"" + "a".repeat(33) + "\"");
        assertFalse(registry().isRegistered(pos.asLong()));

        // The name is 32 characters: a quote and then 31 b's, with the quote escaped by a
        // backslash in the command. 33 characters were refused just above, so 32 is the longest
        // accepted.
        String longest = "\"" + "b".repeat(31);
        command(player, "valnorix_register_fort 824 " + Y + " 0 \"\\" + longest + "\"");
        assertEquals(longest, registry().getName(pos.asLong()));
        // A second register on the same core keeps the first name.
        command(player, "valnorix_register_fort 824 " + Y + " 0 \"Tweede\"");
        assertEquals(longest, registry().getName(pos.asLong()));
    }
}
