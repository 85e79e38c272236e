// Stand-in for Forge 47's ModConfigEvent, written for this mod's calls.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

/** Mod bus: a config of the mod was loaded. */
public abstract class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) {
        }
    }
}
