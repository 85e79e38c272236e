// Stand-in for Forge 47's ModLoadingContext, written for this mod's calls.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** One per mod: its id, its mod event bus and the configs it registered. get() is the mod being loaded. */
public class ModLoadingContext {
    private static final Map<String, ModLoadingContext> MODS = new LinkedHashMap<>();
    private static ModLoadingContext active;

    private final String modId;
    private final IEventBus modEventBus;
    private final List<ModConfig> configs = new ArrayList<>();

    private ModLoadingContext(String modId) {
        this.modId = modId;
        this.modEventBus = new EventBus();
    }

    public static ModLoadingContext get() {
        if (active == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return active;
    }

    /** Plain: makes (once) the context of that mod and makes it the active one. */
    public static synchronized ModLoadingContext setActive(String modId) {
        active = MODS.computeIfAbsent(modId, ModLoadingContext::new);
        return active;
    }

    public static synchronized List<ModLoadingContext> all() {
        return List.copyOf(MODS.values());
    }

    public String getActiveNamespace() {
        return modId;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(configs);
    }
}
