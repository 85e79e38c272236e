// Stand-in for Minecraft 1.20.1's SoundManager, written for this mod's calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

/** No audio: keeps every sound played, in order. */
public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    /** play */
    public void m_120367_(SoundInstance sound) { played.add(sound); }

    /** Plain: the sounds played so far (live list; tests may clear it). */
    public List<SoundInstance> getPlayed() { return played; }
}
