// Stand-in for Minecraft 1.20.1's SimpleSoundInstance, written for this mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** A sound to play: its event, volume and pitch; UI sounds are not positional. */
public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent event;
    private final float volume;
    private final float pitch;

    public SimpleSoundInstance(SoundEvent event, float volume, float pitch) {
        this.event = event;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** forUI: volume 0.25, as the host plays UI sounds. */
    public static SimpleSoundInstance m_119752_(SoundEvent event, float pitch) {
        return new SimpleSoundInstance(event, 0.25F, pitch);
    }

    public SoundEvent getEvent() { return event; }

    public float getVolume() { return volume; }

    public float getPitch() { return pitch; }

    @Override
    public ResourceLocation getLocation() { return event.getLocation(); }
}
