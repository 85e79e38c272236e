package org.norrara.scpfoundationprops.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: opens the DNA scanner screen for the scanner at pos, showing the names
 * already registered there. Same layout as UpdateDNAScannerPacket.
 */
public class OpenDNAScannerScreenPacket {
    private final BlockPos pos;
    private final List<String> registeredPlayers;

    public OpenDNAScannerScreenPacket(BlockPos pos, List<String> registeredPlayers) {
        this.pos = pos;
        this.registeredPlayers = registeredPlayers;
    }

    public static void encode(OpenDNAScannerScreenPacket packet, FriendlyByteBuf buf) {
        buf.m_130064_(packet.pos);
        buf.writeInt(packet.registeredPlayers.size());
        for (String player : packet.registeredPlayers) {
            buf.m_130070_(player);
        }
    }

    public static OpenDNAScannerScreenPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        int size = buf.readInt();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(buf.m_130136_(32767));
        }
        return new OpenDNAScannerScreenPacket(pos, list);
    }

    public static void handle(OpenDNAScannerScreenPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        // Only a packet that arrived on the client has no sender. ClientPacketHandler is named
        // inside the lambda only, so a server never loads it.
        if (context.getSender() == null) {
            context.enqueueWork(() -> ClientPacketHandler.handleOpenScreen(packet.pos, packet.registeredPlayers));
        }
        context.setPacketHandled(true);
    }
}
