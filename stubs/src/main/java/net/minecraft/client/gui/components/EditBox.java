// Stand-in for the game's EditBox (stubs/): a text field with a maximum length, a hint and a suggestion; backspace deletes.
package net.minecraft.client.gui.components;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private String suggestion;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }

    public void setHint(Component hint) { this.hint = hint; }

    public void setSuggestion(String suggestion) { this.suggestion = suggestion; }

    /** Host side: the suggestion shown after the text. */
    public String getSuggestion() { return suggestion; }

    public String getValue() { return value; }

    public void setValue(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    /** Types text at the end, up to the maximum length. */
    public void insertText(String text) { setValue(value + text); }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Only backspace at the end is handled; the game's box edits at its cursor and takes other
        // editing keys.
        if (event.key() == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
            return true;
        }
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        Component shown = value.isEmpty() && hint != null ? hint : Component.literal(value + (suggestion == null ? "" : suggestion));
        graphics.centeredText(null, shown, x + width / 2, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
