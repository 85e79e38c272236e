// Stand-in for Minecraft 1.20.1's Registry, written for this mod's calls (a type argument only).
package net.minecraft.core;

public interface Registry<T> {
}
