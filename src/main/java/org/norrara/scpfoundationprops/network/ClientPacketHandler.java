/*
 * Gives the client's Minecraft instance a new DNAScannerScreen for the scanner at pos, holding the
 * list of registered player names.
 */
package org.norrara.scpfoundationprops.network;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

import org.norrara.scpfoundationprops.client.screen.DNAScannerScreen;

public class ClientPacketHandler {
    public static void handleOpenScreen(BlockPos pos, List<String> registeredPlayers) {
        Minecraft.m_91087_().m_91152_(new DNAScannerScreen(pos, registeredPlayers));
    }
}
