// Stand-in for Minecraft 1.20.1's BlockEntityRenderer, written for this mod's calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

/** Draws a block entity; here nothing is drawn. */
public interface BlockEntityRenderer<T extends BlockEntity> {
    /** Plain: what the host does each frame the block entity is drawn. */
    default void render(T blockEntity) {
    }
}
