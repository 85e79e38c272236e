// Stand-in for Minecraft 1.20.1's BlockEntityWithoutLevelRenderer, written for this mod's calls.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

/** Draws items with a builtin/entity model; here nothing is drawn. */
public class BlockEntityWithoutLevelRenderer {
    /** Plain: what the host does when it draws such an item. */
    public void renderByItem(ItemStack stack) {
    }
}
