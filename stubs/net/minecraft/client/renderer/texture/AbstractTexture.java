// Stand-in for Minecraft 1.20.1's AbstractTexture, written for this mod's calls.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    private boolean closed;

    /** Plain: released (replaced in the texture manager). */
    public boolean isClosed() { return closed; }

    @Override
    public void close() { closed = true; }
}
