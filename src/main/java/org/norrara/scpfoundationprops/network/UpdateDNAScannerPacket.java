/*
 * Carries a DNA scanner's position and its new list of registered player names to the server.
 * There the list is stored and the scanner moves from WAITING to IDLE. encode and decode must keep
 * the same field order: position, then count, then each name. Handling runs on the main thread and
 * ignores packets with no sender, from players too far from the block, or for a block that is not
 * a scanner in WAITING.
 */
package org.norrara.scpfoundationprops.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

import org.norrara.scpfoundationprops.blockentities.DNAScannerBlockEntity;
import org.norrara.scpfoundationprops.blocks.DNAScannerBlock;

public class UpdateDNAScannerPacket {
    private final BlockPos pos;
    private final List<String> registeredPlayers;

    public UpdateDNAScannerPacket(BlockPos pos, List<String> registeredPlayers) {
        this.pos = pos;
        this.registeredPlayers = registeredPlayers;
    }

    public static void encode(UpdateDNAScannerPacket packet, FriendlyByteBuf buf) {
        buf.m_130064_(packet.pos);
        // The count prefix tells decode how many strings to read, so an empty list writes just a
        // zero after the position.
        buf.writeInt(packet.registeredPlayers.size());
        for (String player : packet.registeredPlayers) {
            buf.m_130070_(player);
        }
    }

    public static UpdateDNAScannerPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        int size = buf.readInt();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(buf.m_130136_(32767));
        }
        return new UpdateDNAScannerPacket(pos, list);
    }

    public static void handle(UpdateDNAScannerPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        // enqueueWork moves the world access onto the main thread, while setPacketHandled below
        // runs at once, outside this lambda.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            Level level = player.m_9236_();
            // The 0.5 offsets measure to the block's centre. A result above 64.0 ends handling
            // with nothing changed.
            if (player.m_20275_(packet.pos.m_123341_() + 0.5, packet.pos.m_123342_() + 0.5, packet.pos.m_123343_() + 0.5) > 64.0D) return;

            BlockEntity be = level.m_7702_(packet.pos);
            // Only a scanner in setup mode, the state its registration screen opens in, takes a new list.
            if (be instanceof DNAScannerBlockEntity scannerBE && level.m_8055_(packet.pos).m_61143_(DNAScannerBlock.SCANNER_STATE) == DNAScannerBlock.DNAScannerState.WAITING) {
                scannerBE.setRegisteredPlayers(packet.registeredPlayers);
                // Anuluj trigger tylko jeśli skaner czeka na rejestrację
                BlockState state = level.m_8055_(packet.pos);
                if (state.m_61138_(DNAScannerBlock.SCANNER_STATE)) {
                    var currentState = state.m_61143_(DNAScannerBlock.SCANNER_STATE);
                    if (currentState == DNAScannerBlock.DNAScannerState.WAITING) {
                        BlockState newState = state.m_61124_(DNAScannerBlock.SCANNER_STATE,
                            DNAScannerBlock.DNAScannerState.IDLE);
                        // Flag 3 both notifies neighbours and sends the change to clients. The
                        // neighbour update that follows uses the block of the old state, which is
                        // the same block with only SCANNER_STATE changed.
                        level.m_7731_(packet.pos, newState, 3);
                        level.m_46672_(packet.pos, state.m_60734_());
                    }
                }
                scannerBE.m_6596_();
                level.m_7260_(packet.pos, state, state, 3);
            }
        });
        context.setPacketHandled(true);
    }
}
