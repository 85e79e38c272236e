// Stand-in for Minecraft 1.20.1's DynamicTexture, written for this mod's calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made from an image in memory; the image is kept, nothing is uploaded. */
public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;

    public DynamicTexture(NativeImage image) { this.pixels = image; }

    /** Plain: the image this texture holds. */
    public NativeImage getPixels() { return pixels; }

    @Override
    public void close() {
        super.close();
        if (pixels != null) pixels.close();
    }
}
