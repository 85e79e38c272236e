// Stand-in for Forge 47's DeferredRegister, written for this mod's calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Entry<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;
    private boolean filled;

    private record Entry<I>(RegistryObject<I> object, Supplier<? extends I> supplier) {
        void fill(IForgeRegistry<? super I> registry) {
            I value = supplier.get();
            registry.register(object.getId(), value);
            object.bind(value);
        }
    }

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /**
     * Only keys of the six FILL_ORDER registries work here, and any other key throws; Forge
     * accepts any registry key.
     */
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        IForgeRegistry<B> registry = ForgeRegistries.byKey(key);
        if (registry == null) {
            throw new IllegalArgumentException("No registry " + key.location() + " in the stand-in");
        }
        return new DeferredRegister<>(registry, modid);
    }

    /** The supplier runs when the registry is filled; the RegistryObject gives the object from then on. */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modid, name);
        if (filled || entries.containsKey(id)) {
            throw new IllegalStateException("Cannot register " + id + (filled ? ": registry already filled" : " twice"));
        }
        RegistryObject<I> object = new RegistryObject<>(id);
        entries.put(id, new Entry<>(object, supplier));
        return object;
    }

    /** Attaches to the mod bus: the entries are registered on that bus's RegisterEvent for the registry. */
    public void register(IEventBus bus) {
        if (attached) {
            throw new IllegalStateException("DeferredRegister for " + registry.getRegistryName() + " attached twice");
        }
        attached = true;
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) {
                filled = true;
                entries.values().forEach(e -> e.fill(registry));
            }
        });
    }
}
