/*
 * Sets up the mod's network channel and registers both of its message types on it.
 */
package org.norrara.scpfoundationprops.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both accepted-version checks require exactly "1", so the channel refuses a peer that reports
     * any other protocol string.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("scpfoundationprops", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Ids follow registration order: OpenDNAScannerScreenPacket gets 0 and UpdateDNAScannerPacket
     * gets 1. Both sides must register in this same order.
     */
    private static int packetId = 0;

    public static void register() {
        INSTANCE.registerMessage(packetId++, OpenDNAScannerScreenPacket.class, OpenDNAScannerScreenPacket::encode, OpenDNAScannerScreenPacket::decode, OpenDNAScannerScreenPacket::handle);
        INSTANCE.registerMessage(packetId++, UpdateDNAScannerPacket.class, UpdateDNAScannerPacket::encode, UpdateDNAScannerPacket::decode, UpdateDNAScannerPacket::handle);
    }
}
