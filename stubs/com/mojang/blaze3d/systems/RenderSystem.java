// Stand-in for Mojang blaze3d's RenderSystem (Minecraft 1.20.1), written for this mod's calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** No GL here: the render state the mod sets is only kept, so a test can read it. */
public final class RenderSystem {
    private static ShaderInstance shader;
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    private RenderSystem() {}

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        if (unit >= 0 && unit < shaderTextures.length) shaderTextures[unit] = texture;
    }

    public static ShaderInstance getShader() { return shader; }

    public static float[] getShaderColor() { return shaderColor.clone(); }

    public static ResourceLocation getShaderTexture(int unit) { return shaderTextures[unit]; }
}
