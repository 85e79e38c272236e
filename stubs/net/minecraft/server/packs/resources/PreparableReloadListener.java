// Stand-in for Minecraft 1.20.1's PreparableReloadListener, written for this mod's calls.
package net.minecraft.server.packs.resources;

/** Something the client calls on each resource reload (see Minecraft.reloadResources()). */
public interface PreparableReloadListener {
}
