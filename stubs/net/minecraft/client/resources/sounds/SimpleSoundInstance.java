// Stand-in for Minecraft 1.20.1's SimpleSoundInstance, written for this mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** A sound to play, kept by its event; UI sounds are not positional. */
public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent event;

    private SimpleSoundInstance(SoundEvent event) {
        this.event = event;
    }

    /** forUI */
    public static SimpleSoundInstance m_119752_(SoundEvent event, float pitch) {
        return new SimpleSoundInstance(event);
    }

    public SoundEvent getEvent() { return event; }

    @Override
    public ResourceLocation getLocation() { return event.getLocation(); }
}
