// Stand-in for Minecraft 1.20.1's BlockSetType, written for this mod's calls.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType f_271132_ = new BlockSetType("stone");
}
