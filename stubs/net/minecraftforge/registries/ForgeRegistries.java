// Stand-in for Forge 47's ForgeRegistries, written for this mod's calls.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    /**
     * Only five Forge registries exist here; Forge's ForgeRegistries holds many more, such as
     * entity types and fluids.
     */
    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    /** Plain: vanilla's creative tab registry (Registries.f_279569_), which Forge 47 leaves to vanilla. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);

    /** Plain: the order the launcher fills the registries in. */
    public static final List<IForgeRegistry<?>> FILL_ORDER =
            List.of(BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, MENU_TYPES, SOUND_EVENTS, CREATIVE_MODE_TABS);

    private ForgeRegistries() {
    }

    private static <V> IForgeRegistry<V> make(String name) {
        return new ForgeRegistry<>(ResourceKey.<V>createRegistryKey(new ResourceLocation(name)));
    }

    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        for (IForgeRegistry<?> registry : FILL_ORDER) {
            // Keys are compared by identity, so only the same key object as a FILL_ORDER
            // registry's is found; any other key gives null.
            if ((Object) registry.getRegistryKey() == key) {
                return (IForgeRegistry<V>) registry;
            }
        }
        return null;
    }
}
