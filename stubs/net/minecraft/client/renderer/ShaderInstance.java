// Stand-in for Minecraft 1.20.1's ShaderInstance, written for this mod's calls.
package net.minecraft.client.renderer;

/** A named shader; nothing is compiled. */
public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return "ShaderInstance[" + name + "]"; }
}
