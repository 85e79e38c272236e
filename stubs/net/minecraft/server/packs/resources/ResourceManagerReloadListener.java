// Stand-in for Minecraft 1.20.1's ResourceManagerReloadListener, written for this mod's calls.
package net.minecraft.server.packs.resources;

@FunctionalInterface
public interface ResourceManagerReloadListener extends PreparableReloadListener {
    /** onResourceManagerReload: called on every client resource reload, the first load too. */
    void m_6213_(ResourceManager resourceManager);
}
