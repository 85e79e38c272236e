// Stand-in for Mojang blaze3d's NativeImage (Minecraft 1.20.1), written for this mod's calls.
package com.mojang.blaze3d.platform;

/** An RGBA image kept in memory: one ABGR-packed int per pixel. */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;
    private boolean closed;

    public NativeImage(int width, int height, boolean useCalloc) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid texture size: " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** setPixelRGBA: the value is ABGR-packed. */
    public void m_84988_(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

    /** Plain: the ABGR value at a pixel. */
    public int getPixelRGBA(int x, int y) { return pixels[index(x, y)]; }

    private int index(int x, int y) {
        if (closed) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || x >= width || y < 0 || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds");
        }
        return y * width + x;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    @Override
    public void close() { closed = true; }
}
