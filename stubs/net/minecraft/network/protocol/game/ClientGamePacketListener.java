// Stand-in for Minecraft 1.20.1's ClientGamePacketListener, written for this mod's calls (a type argument only).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
