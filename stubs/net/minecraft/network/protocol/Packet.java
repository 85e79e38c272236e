// Stand-in for Minecraft 1.20.1's Packet, written for this mod's calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
