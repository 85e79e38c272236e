// Stand-in for Minecraft 1.20.1's CreativeModeTabs, written for this mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class CreativeModeTabs {
    /** building_blocks */
    public static final ResourceKey<CreativeModeTab> f_256788_ =
            ResourceKey.create(Registries.f_279569_, new ResourceLocation("building_blocks"));

    private CreativeModeTabs() {
    }

    /** Plain: puts the vanilla tab(s) into the creative tab registry (once); the launcher calls it. */
    public static synchronized void bootstrap() {
        if (ForgeRegistries.CREATIVE_MODE_TABS.containsKey(f_256788_.location())) {
            return;
        }
        ForgeRegistries.CREATIVE_MODE_TABS.register(f_256788_.location(), CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.buildingBlocks"))
                .m_257652_());
    }
}
