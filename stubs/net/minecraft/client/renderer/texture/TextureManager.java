// Stand-in for Minecraft 1.20.1's TextureManager, written for this mod's calls.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Keeps textures by id. */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new LinkedHashMap<>();

    /** register: replaces (and closes) an earlier texture under that id. */
    public void m_118495_(ResourceLocation id, AbstractTexture texture) {
        AbstractTexture old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    /** release: drops and closes the texture under that id. */
    public void m_118513_(ResourceLocation id) {
        AbstractTexture old = textures.remove(id);
        if (old != null) old.close();
    }

    /** Plain: the texture under an id, or null. */
    public AbstractTexture getTexture(ResourceLocation id) { return textures.get(id); }

    /** Plain: forget all textures. */
    public void clear() { textures.clear(); }
}
