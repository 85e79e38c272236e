// Stand-in for Forge 47's RegisterEvent, written for this mod's calls.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Mod bus: posted once per registry, in ForgeRegistries.FILL_ORDER; DeferredRegisters fill it then. */
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public IForgeRegistry<?> getRegistry() {
        return registry;
    }
}
