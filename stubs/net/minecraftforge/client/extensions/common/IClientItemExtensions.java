// Stand-in for Forge 47's IClientItemExtensions, written for this mod's calls.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

/** Client-side item behaviour an item hands over in initializeClient. */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};
    BlockEntityWithoutLevelRenderer DEFAULT_RENDERER = new BlockEntityWithoutLevelRenderer();

    /** The renderer for an item drawn with a builtin/entity model. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return DEFAULT_RENDERER; }

    /** Plain: the extensions an item handed over, or DEFAULT. */
    static IClientItemExtensions of(Item item) {
        Object ext = item.getClientExtensions();
        return ext instanceof IClientItemExtensions e ? e : DEFAULT;
    }
}
