/*
 * Turns block changes at linked positions in WirelessRedstoneSavedData into door changes, and
 * keeps the links in step with the world. Right-clicks holding a RedstoneLinkerItem go to
 * performLink. Neighbour notifications at a transmitter push its active state to each linked
 * receiver. Breaking a block removes its links as a transmitter and takes it out of every receiver
 * list. lastTriggerTicks is shared by the notify and break handlers to stop a second trigger at
 * one position within one tick.
 */
package org.norrara.scpfoundationprops.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.norrara.scpfoundationprops.items.RedstoneLinkerItem;

@Mod.EventBusSubscriber(modid = "scpfoundationprops", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WirelessRedstoneEventHandler {
    /**
     * Maps a transmitter position to the last tick it triggered. Only positions that have
     * receivers get an entry, and breaking the block removes that entry.
     */
    private static final Map<BlockPos, Long> lastTriggerTicks = new HashMap<>();

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (stack.m_41720_() instanceof RedstoneLinkerItem) {
            InteractionResult result = RedstoneLinkerItem.performLink(event.getLevel(), event.getPos(), player, stack);
            // performLink returns PASS only when the player is null, so for any real player the
            // event is cancelled and given the link result.
            if (result != InteractionResult.PASS) {
                event.setCanceled(true);
                event.setCancellationResult(result);
            }
        }
    }

    @SubscribeEvent
    public static void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pos = event.getPos();
        
        WirelessRedstoneSavedData data = WirelessRedstoneSavedData.get(level);
        List<BlockPos> receivers = data.getReceivers(pos);
        
        if (receivers.isEmpty()) return;

        // Flag containing the new state of the transmitter
        BlockState state = event.getState();
        boolean isActive = isTransmitterActive(state);

        // Prevent double-triggering in the same tick
        long currentTime = level.m_46467_();
        // Example: if a button press notifies this position twice at tick 1200, the first call
        // stores 1200 and the second returns here, so a momentary toggle does not flip the doors
        // straight back.
        Long lastTime = lastTriggerTicks.get(pos);
        if (lastTime != null && lastTime == currentTime) return;
        lastTriggerTicks.put(pos, currentTime);

        // Momentary transmitters toggle each receiver once per activation and ignore deactivation.
        // All other transmitters set receivers open exactly while they are active.
        boolean momentary = isMomentaryTrigger(state);

        for (BlockPos receiverPos : receivers) {
            // Skip receivers in unloaded chunks
            if (!level.m_46749_(receiverPos)) continue;

            BlockState receiverState = level.m_8055_(receiverPos);
            boolean currentlyOpen = WirelessRedstoneLinker.isDoorOpen(receiverState);

            if (momentary) {
                // Toggle state while the transmitter is active (button pressed)
                if (isActive) {
                    WirelessRedstoneLinker.setDoorOpen(level, receiverPos, !currentlyOpen);
                }
            } else {
                // Latching state based on Redstone level
                WirelessRedstoneLinker.setDoorOpen(level, receiverPos, isActive);
            }
        }
    }

    /**
     * Buttons count as momentary, as does any block whose class simple name contains CardReader or
     * DNAScanner; a class named DNAScannerBlock matches, for example. A lever matches neither test
     * and takes the latching path.
     */
    public static boolean isMomentaryTrigger(BlockState state) {
        Block block = state.m_60734_();
        if (block instanceof ButtonBlock) return true;

        // Check by class name for our custom blocks
        String className = block.getClass().getSimpleName();
        if (className.contains("CardReader") || className.contains("DNAScanner")) return true;

        return false;
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pos = event.getPos();

        WirelessRedstoneSavedData data = WirelessRedstoneSavedData.get(level);

        // 1. Zawsze usuń linki, gdy sam blok z listy powiązań zostanie usunięty
        data.removeLinksForTransmitter(pos);

        // 2. Usuń linki, gdy usuwany blok JEST drzwiami
        Map<BlockPos, List<BlockPos>> links = data.getLinks();
        // Keys whose receiver list becomes empty are collected and removed after the loop, so the
        // map is not changed while its entries are being iterated.
        List<BlockPos> keysToRemove = new ArrayList<>();
        for (Map.Entry<BlockPos, List<BlockPos>> entry : links.entrySet()) {
            if (entry.getValue().remove(pos)) {
                if (entry.getValue().isEmpty()) {
                    keysToRemove.add(entry.getKey());
                }
            }
        }
        for (BlockPos key : keysToRemove) {
            data.getLinks().remove(key);
        }
        data.m_77762_();
        
        lastTriggerTicks.remove(pos);
    }

    /**
     * Properties are checked in priority order and the first match on name and type decides:
     * scanner_state, then reader_state, then powered, then power. Example: a state with
     * powered=false and power=15 returns false, because the powered loop returns before power is
     * looked at. A state with none of these properties is inactive.
     */
    public static boolean isTransmitterActive(BlockState state) {
        // 1. Explicit Reader/Scanner OPENING state (toString() gives the enum constant's name)
        for (Property<?> prop : state.m_61147_()) {
            if (prop.m_61708_().equals("scanner_state") && prop instanceof EnumProperty) {
                return state.m_61143_(prop).toString().equals("OPENING");
            }
        }
        for (Property<?> prop : state.m_61147_()) {
            if (prop.m_61708_().equals("reader_state") && prop instanceof EnumProperty) {
                return state.m_61143_(prop).toString().equals("OPENING");
            }
        }

        // 2. "Powered" boolean (standard vanilla)
        for (Property<?> prop : state.m_61147_()) {
            if (prop.m_61708_().equals("powered") && prop instanceof BooleanProperty) {
                return (Boolean) state.m_61143_(prop);
            }
        }

        // 3. "Power" integer (redstone etc.)
        for (Property<?> prop : state.m_61147_()) {
            if (prop.m_61708_().equals("power") && prop instanceof IntegerProperty) {
                return (Integer) state.m_61143_(prop) > 0;
            }
        }

        return false;
    }
}
