// Stand-in for the game's GuiGraphicsExtractor (stubs/): records what a screen draws (textures, fills, text); each texture is
// read from assets/<ns>/<path> on the class path and a missing one fails.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final List<String> drawn = new ArrayList<>();
    private int offsetX, offsetY;

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphicsExtractor.class.getClassLoader().getResourceAsStream(path)) {
            // The game draws its missing-texture placeholder instead; this stub throws.
            if (in == null) throw new IllegalStateException("Missing texture " + texture);
            BufferedImage image = ImageIO.read(in);
            drawn.add("blit " + texture + " " + (x + offsetX) + "," + (y + offsetY) + " " + width + "x" + height
                + " of " + image.getWidth() + "x" + image.getHeight());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + (x1 + offsetX) + "," + (y1 + offsetY) + " " + (x2 - x1) + "x" + (y2 - y1) + " " + Integer.toHexString(color));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        // Font, position and colour are ignored; only the text is recorded.
        drawn.add("text " + text.getString());
    }

    /** Host side: draws what follows shifted, as a container screen does for its labels. */
    public void setOffset(int x, int y) { offsetX = x; offsetY = y; }

    /** Host side: everything drawn, in order. */
    public List<String> drawn() { return drawn; }
}
