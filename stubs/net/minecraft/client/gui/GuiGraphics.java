// Stand-in for Minecraft 1.20.1's GuiGraphics, written for this mod's calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Draws nothing: fills, texts, blits, items and tooltips are recorded in screen coordinates in the lists. */
public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    /** x is the given centre for centred text, else the left edge. */
    public record Text(String text, int x, int y, int color, boolean shadow, boolean centered) {}

    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                       int textureWidth, int textureHeight) {}

    public record Item(ItemStack stack, int x, int y) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Item> tooltips = new ArrayList<>();
    private int dx;
    private int dy;

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        fills.add(new Fill(x1 + dx, y1 + dy, x2 + dx, y2 + dy, argb));
    }

    /** drawString(Font, Component, x, y, color, shadow): the x after the text */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    /** drawString with shadow */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color, true);
    }

    /** drawCenteredString(Font, Component, centreX, y, color) */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280137_(font, text.getString(), centerX, y, color);
    }

    /** drawCenteredString(Font, String, centreX, y, color) */
    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        texts.add(new Text(text, centerX + dx, y + dy, color, true, true));
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        blits.add(new Blit(texture, x + dx, y + dy, u, v, w, h, texW, texH));
    }

    /** Plain drawString(Font, String, x, y, color, shadow). */
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x + dx, y + dy, color, shadow, false));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** Plain: an item in a slot's 16 x 16 area. */
    public void renderItem(ItemStack stack, int x, int y) { items.add(new Item(stack, x + dx, y + dy)); }

    /** Plain: an item's tooltip at the pointer. */
    public void renderTooltip(ItemStack stack, int x, int y) { tooltips.add(new Item(stack, x + dx, y + dy)); }

    /** Plain: moves what follows (the host's pose translation). */
    public void translate(int x, int y) {
        dx += x;
        dy += y;
    }

    /** Plain: every drawn string, in order. */
    public List<String> strings() { return texts.stream().map(Text::text).toList(); }
}
