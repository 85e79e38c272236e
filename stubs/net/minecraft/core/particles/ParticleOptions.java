// Stand-in for Minecraft 1.20.1's ParticleOptions, written for this mod's calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public interface ParticleOptions {
    ResourceLocation getId();
}
