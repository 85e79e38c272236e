/*
 * Keeps an ordered list of player name strings for a block, and carries it through saved tags and
 * the client sync payload. setRegisteredPlayers replaces the list's contents and then calls
 * m_6596_. m_183515_ writes the names as a list tag under "registeredPlayers", and m_142466_
 * rebuilds the list from that key. m_5995_ reuses the same writer, and m_58483_ builds its packet
 * from this block entity.
 */
package org.norrara.scpfoundationprops.blockentities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;

public class DNAScannerBlockEntity extends BlockEntity {
    /**
     * Final and changed only in place, so getRegisteredPlayers returns this live list itself, not
     * a copy.
     */
    private final List<String> registeredPlayers = new ArrayList<>();

    public DNAScannerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(SCPfoundationmcprops.DNA_SCANNER_BE.get(), pPos, pBlockState);
    }

    public List<String> getRegisteredPlayers() {
        return registeredPlayers;
    }

    public void setRegisteredPlayers(List<String> players) {
        // Clearing first means nothing from the old list survives, while duplicates in the
        // argument are kept; passing this same list in would leave it empty.
        this.registeredPlayers.clear();
        this.registeredPlayers.addAll(players);
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        ListTag list = new ListTag();
        for (String name : registeredPlayers) {
            list.add(StringTag.m_129297_(name));
        }
        pTag.m_128365_("registeredPlayers", list);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Cleared before reading, so a tag without the key yields an empty list rather than
        // keeping earlier names.
        registeredPlayers.clear();
        if (pTag.m_128425_("registeredPlayers", 9)) {
            ListTag list = pTag.m_128437_("registeredPlayers", 8);
            for (int i = 0; i < list.size(); i++) {
                registeredPlayers.add(list.m_128778_(i));
            }
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        this.m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
