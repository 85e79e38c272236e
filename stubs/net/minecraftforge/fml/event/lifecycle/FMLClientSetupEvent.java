// Stand-in for Forge 47's FMLClientSetupEvent, written for this mod's calls.
package net.minecraftforge.fml.event.lifecycle;

/** Mod bus, client, after common setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
