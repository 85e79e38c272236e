// Stand-in for Minecraft 1.20.1's ParticleTypes, written for this mod's calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123777_ = new SimpleParticleType(new ResourceLocation("campfire_cosy_smoke"));
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(new ResourceLocation("cloud"));

    private ParticleTypes() {
    }
}
