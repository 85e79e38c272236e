// Stand-in for Minecraft 1.20.1's FormattedText, written for this mod's calls.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
