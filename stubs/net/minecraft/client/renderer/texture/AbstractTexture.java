// Stand-in for Minecraft 1.20.1's AbstractTexture, written for this mod's calls.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    @Override
    public void close() {}
}
