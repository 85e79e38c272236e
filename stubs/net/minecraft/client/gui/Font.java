// Stand-in for Minecraft 1.20.1's Font, written for this mod's calls.
package net.minecraft.client.gui;

/** Measures text at 6 pixels a character. */
public class Font {
    public static final int CHAR_WIDTH = 6;

    /** width of a string in pixels */
    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    /** plainSubstrByWidth: the longest start of the text no wider than maxWidth. */
    public String m_92834_(String text, int maxWidth) {
        int chars = Math.max(0, maxWidth / CHAR_WIDTH);
        if (text.codePointCount(0, text.length()) <= chars) return text;
        return text.substring(0, text.offsetByCodePoints(0, chars));
    }
}
