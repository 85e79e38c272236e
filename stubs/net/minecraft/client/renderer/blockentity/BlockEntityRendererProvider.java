// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider, written for this mod's calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** Called when the client (re)builds its block entity renderers (each resource reload). */
    BlockEntityRenderer<T> create(Context context);

    /** What a renderer is built with; nothing in it here. */
    class Context {
    }
}
