// Stand-in for Minecraft 1.20.1's LevelReader, written for this mod's calls.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
