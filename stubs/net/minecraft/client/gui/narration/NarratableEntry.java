// Stand-in for Minecraft 1.20.1's NarratableEntry, written for this mod's calls.
package net.minecraft.client.gui.narration;

/** Something the narrator could read; no narration here. */
public interface NarratableEntry {
}
