// Stand-in for Forge 47's ForgeRegistry, written for this mod's calls: an insertion-ordered map both ways.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps names and values only, with no numeric ids, unlike Forge's ForgeRegistry, which gives each
 * entry an integer id.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.location();
    }

    @Override
    public void register(ResourceLocation name, V value) {
        if (byName.containsKey(name) || byValue.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration of " + name + " (" + value + ") in " + getRegistryName());
        }
        byName.put(name, value);
        byValue.put(value, name);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return byName.containsKey(name);
    }

    @Override
    public V getValue(ResourceLocation name) {
        return byName.get(name);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byName.keySet()));
    }

    @Override
    public Collection<V> getValues() {
        return List.copyOf(byName.values());
    }
}
