// Stand-in for Forge 47's IForgeBlockEntity, written for this mod's calls.
package net.minecraftforge.common.extensions;

import net.minecraft.world.phys.AABB;

public interface IForgeBlockEntity {
    AABB INFINITE_EXTENT_AABB = new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

    /** The box the client culls the block entity's rendering by. */
    default AABB getRenderBoundingBox() {
        return INFINITE_EXTENT_AABB;
    }
}
