// Stand-in for Minecraft 1.20.1's StringRepresentable, written for this mod's calls.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
