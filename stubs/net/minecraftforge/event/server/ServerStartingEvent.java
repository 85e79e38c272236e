// Stand-in for Forge 47's ServerStartingEvent, written for this mod's calls.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/** Forge bus: the integrated server is starting. */
public class ServerStartingEvent extends Event {
}
