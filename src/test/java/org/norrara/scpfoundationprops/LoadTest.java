/*
 * Loads the mod through StandInLauncher.load and checks what it registered, counting only registry
 * ids in the mod's own namespace. Exact counts pin down its blocks, items, block entity types and
 * sound events. The test also checks that exactly one menu type and one creative tab exist, and
 * that the registry returns the same objects the mod holds. The tab must show 72 items.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class LoadTest {
    private static final String MODID = SCPfoundationmcprops.MODID;

    @Test
    void loadingAsTheStartDoesRegistersTheModsObjects() {
        StandInLauncher.load();
        // getMod must return an instance of the mod's main class for this id.
        assertInstanceOf(SCPfoundationmcprops.class, StandInLauncher.getMod(MODID));
        assertEquals(14, own(ForgeRegistries.BLOCKS).size());
        assertEquals(75, own(ForgeRegistries.ITEMS).size());
        assertEquals(8, own(ForgeRegistries.BLOCK_ENTITY_TYPES).size());
        assertEquals(List.of(new ResourceLocation(MODID, "drawer_menu")), own(ForgeRegistries.MENU_TYPES));
        assertSame(SCPfoundationmcprops.DRAWER_MENU.get(),
                ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation(MODID, "drawer_menu")));
        assertEquals(18, own(ForgeRegistries.SOUND_EVENTS).size());
        assertEquals(List.of(new ResourceLocation(MODID, "example_tab")), own(ForgeRegistries.CREATIVE_MODE_TABS));
        CreativeModeTab tab = SCPfoundationmcprops.EXAMPLE_TAB.get();
        assertSame(tab, ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation(MODID, "example_tab")));
        // The tab shows 72 of the 75 items registered under the mod's namespace.
        assertEquals(72, tab.getDisplayItems().size());
    }

    private static List<ResourceLocation> own(IForgeRegistry<?> registry) {
        // Keys from other namespaces are filtered out, so the counts cover only this mod's own
        // entries.
        return registry.getKeys().stream().filter(id -> id.getNamespace().equals(MODID)).toList();
    }
}
