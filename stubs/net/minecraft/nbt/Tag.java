// Stand-in for Minecraft 1.20.1's Tag, written for this mod's calls.
package net.minecraft.nbt;

public interface Tag {
    /** Type id: 1 byte, 3 int, 8 string, 9 list, 10 compound. */
    byte getId();

    Tag copy();
}
