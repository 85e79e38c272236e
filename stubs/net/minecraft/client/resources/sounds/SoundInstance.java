// Stand-in for Minecraft 1.20.1's SoundInstance, written for this mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    /** Plain: the id of the sound event played. */
    ResourceLocation getLocation();
}
