/*
 * Keeps a per-level map from each transmitter position to the receiver positions linked to it,
 * stored in the level's data storage under DATA_NAME. get loads it on first use through load, or
 * creates an empty one. addLink, removeLink and removeLinksForTransmitter change the map and call
 * m_77762_ only when something actually changed, so that m_7176_ writes it back on save.
 */
package org.norrara.scpfoundationprops.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WirelessRedstoneSavedData extends SavedData {
    private static final String DATA_NAME = "scpfoundationprops_wireless_redstone";
    
    /**
     * Through the mutators a receiver list holds no duplicates and is never left empty; a
     * transmitter with no receivers has no key.
     */
    private final Map<BlockPos, List<BlockPos>> links = new HashMap<>();

    public static WirelessRedstoneSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(WirelessRedstoneSavedData::load, WirelessRedstoneSavedData::new, DATA_NAME);
    }

    public void addLink(BlockPos transmitter, BlockPos receiver) {
        List<BlockPos> receivers = links.computeIfAbsent(transmitter, k -> new ArrayList<>());
        // A repeated link is ignored and does not mark the data for saving.
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
            m_77762_();
        }
    }

    public void removeLinksForTransmitter(BlockPos transmitter) {
        if (links.remove(transmitter) != null) {
            m_77762_();
        }
    }

    public void removeLink(BlockPos transmitter, BlockPos receiver) {
        List<BlockPos> receivers = links.get(transmitter);
        if (receivers != null && receivers.remove(receiver)) {
            // Dropping an emptied list keeps the map and the saved NBT free of transmitters that
            // have no receivers.
            if (receivers.isEmpty()) {
                links.remove(transmitter);
            }
            m_77762_();
        }
    }

    public List<BlockPos> getReceivers(BlockPos transmitter) {
        // Unknown transmitters get an immutable empty list; known ones get the live list held in
        // the map.
        return links.getOrDefault(transmitter, Collections.emptyList());
    }

    public Map<BlockPos, List<BlockPos>> getLinks() {
        // This returns the live backing map, not a copy.
        return links;
    }

    public static WirelessRedstoneSavedData load(CompoundTag tag) {
        WirelessRedstoneSavedData data = new WirelessRedstoneSavedData();
        ListTag list = tag.m_128437_("Links", 10); // 10 = CompoundTag
        for (int i = 0; i < list.size(); i++) {
            CompoundTag linkTag = list.m_128728_(i);
            BlockPos transmitter = NbtUtils.m_129239_(linkTag.m_128469_("Transmitter"));
            ListTag receiversList = linkTag.m_128437_("Receivers", 10);
            List<BlockPos> receivers = new ArrayList<>();
            for (int j = 0; j < receiversList.size(); j++) {
                receivers.add(NbtUtils.m_129239_(receiversList.m_128728_(j)));
            }
            // A transmitter that appears twice in the tag overwrites its earlier entry; receiver
            // lists are taken as stored, without removing duplicates.
            data.links.put(transmitter, receivers);
        }
        return data;
    }

    /**
     * Writes one compound per transmitter with its position and a list of receiver positions, the
     * layout that load reads back.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<BlockPos, List<BlockPos>> entry : links.entrySet()) {
            CompoundTag linkTag = new CompoundTag();
            linkTag.m_128365_("Transmitter", NbtUtils.m_129224_(entry.getKey()));
            ListTag receiversList = new ListTag();
            for (BlockPos receiver : entry.getValue()) {
                receiversList.add(NbtUtils.m_129224_(receiver));
            }
            linkTag.m_128365_("Receivers", receiversList);
            list.add(linkTag);
        }
        tag.m_128365_("Links", list);
        return tag;
    }
}
