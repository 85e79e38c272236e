// Stand-in for Forge 47's FMLCommonSetupEvent, written for this mod's calls.
package net.minecraftforge.fml.event.lifecycle;

/** Mod bus, both sides, after the registries and configs. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
