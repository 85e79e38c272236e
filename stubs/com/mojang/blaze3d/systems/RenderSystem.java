// Stand-in for Mojang blaze3d's RenderSystem (Minecraft 1.20.1), written for this mod's calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** No GL here: the render state the mod sets goes nowhere. */
public final class RenderSystem {
    private RenderSystem() {}

    public static void setShader(Supplier<ShaderInstance> supplier) {}

    public static void setShaderColor(float r, float g, float b, float a) {}

    public static void setShaderTexture(int unit, ResourceLocation texture) {}
}
