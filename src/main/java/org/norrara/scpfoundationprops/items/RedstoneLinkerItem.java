/*
 * Drives a two-click tool that pairs a transmitter block with a receiver block in
 * WirelessRedstoneSavedData. The first click stores the clicked block's master position in the
 * stack's TransmitterX/Y/Z tags. A second click on another block records a link from that stored
 * position to the new block and clears the tags, while a second click on the same block only
 * clears them. Crouching instead drops every link that has the clicked block as transmitter. Link
 * data changes only on the server, and chat feedback appears only on the client.
 */
package org.norrara.scpfoundationprops.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.norrara.scpfoundationprops.network.WirelessRedstoneLinker;
import org.norrara.scpfoundationprops.network.WirelessRedstoneSavedData;

public class RedstoneLinkerItem extends Item {

    public RedstoneLinkerItem(Properties properties) {
        super(properties);
    }

    /**
     * Block use goes straight to performLink, which WirelessRedstoneEventHandler also calls from
     * its right-click event, so both paths share one flow.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return performLink(context.m_43725_(), context.m_8083_(), context.m_43723_(), context.m_43722_());
    }

    /**
     * Returns PASS only when there is no player. Every other path updates tags or link data and
     * then returns m_19078_ with the client flag.
     */
    public static InteractionResult performLink(Level level, BlockPos rawPos, Player player, ItemStack stack) {
        if (player == null) return InteractionResult.PASS;

        // Every later step uses this resolved position, so clicked positions that getMasterPos
        // maps to the same master are treated as one block.
        BlockPos pos = WirelessRedstoneLinker.getMasterPos(level, rawPos);

        // Reset Link (Shift + Right Click)
        if (player.m_6047_()) {
            // Saved data is read only when the client flag is false, which is the only case where
            // the cast to ServerLevel is reached.
            if (!level.f_46443_) {
                WirelessRedstoneSavedData data = WirelessRedstoneSavedData.get((ServerLevel) level);
                data.removeLinksForTransmitter(pos);
            }
            // Also clear the selection from NBT
            CompoundTag tag = stack.m_41783_();
            // A stack that never held a selection may have no tag, hence the null check. The tag
            // removal itself runs on both sides.
            if (tag != null) {
                tag.m_128473_("TransmitterX");
                tag.m_128473_("TransmitterY");
                tag.m_128473_("TransmitterZ");
            }
            if (level.f_46443_) player.m_5661_(Component.m_237113_("Cleared all links for this block.").m_130940_(ChatFormatting.RED), true);
            return InteractionResult.m_19078_(level.f_46443_);
        }

        CompoundTag tag = stack.m_41784_();
        // Only TransmitterX is tested, because this class always writes and removes the three
        // coordinate keys together, so X stands for the whole selection.
        if (!tag.m_128441_("TransmitterX")) {
            // Select Transmitter
            tag.m_128405_("TransmitterX", pos.m_123341_());
            tag.m_128405_("TransmitterY", pos.m_123342_());
            tag.m_128405_("TransmitterZ", pos.m_123343_());
            if (level.f_46443_) player.m_5661_(Component.m_237113_("Transmitter selected at: " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + ". Now right-click a door/receiver.").m_130940_(ChatFormatting.GREEN), true);
            return InteractionResult.m_19078_(level.f_46443_);
        } else {
            // Example: tags X=10, Y=64, Z=-3 rebuild the position (10, 64, -3), which is then
            // compared with the master position of the block just clicked.
            BlockPos transmitterPos = new BlockPos(tag.m_128451_("TransmitterX"), tag.m_128451_("TransmitterY"), tag.m_128451_("TransmitterZ"));
            if (transmitterPos.equals(pos)) {
                // Clicked same block -> Deselect
                tag.m_128473_("TransmitterX");
                tag.m_128473_("TransmitterY");
                tag.m_128473_("TransmitterZ");
                if (level.f_46443_) player.m_5661_(Component.m_237113_("Selection cleared.").m_130940_(ChatFormatting.YELLOW), true);
                return InteractionResult.m_19078_(level.f_46443_);
            }

            // Create Link
            if (!level.f_46443_) {
                WirelessRedstoneSavedData data = WirelessRedstoneSavedData.get((ServerLevel) level);
                data.addLink(transmitterPos, pos);
            }
            if (level.f_46443_) player.m_5661_(Component.m_237113_("Link established from (" + transmitterPos.m_123341_() + ", " + transmitterPos.m_123342_() + ", " + transmitterPos.m_123343_() + ") to (" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + ")!").m_130940_(ChatFormatting.AQUA), true);
            tag.m_128473_("TransmitterX");
            tag.m_128473_("TransmitterY");
            tag.m_128473_("TransmitterZ");
            return InteractionResult.m_19078_(level.f_46443_);
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // Coordinates are read only when TransmitterX is present, and a missing tag or key gives
        // the "No transmitter selected" line instead. The three usage lines and the superclass's
        // lines follow in both cases.
        CompoundTag tag = pStack.m_41783_();
        if (tag != null && tag.m_128441_("TransmitterX")) {
            int x = tag.m_128451_("TransmitterX");
            int y = tag.m_128451_("TransmitterY");
            int z = tag.m_128451_("TransmitterZ");
            pTooltip.add(Component.m_237113_("Selected Transmitter: " + x + ", " + y + ", " + z).m_130940_(ChatFormatting.GREEN));
        } else {
            pTooltip.add(Component.m_237113_("No transmitter selected.").m_130940_(ChatFormatting.GRAY));
        }
        pTooltip.add(Component.m_237113_("Right-click a transmitter (button, lever, scanner) first,").m_130940_(ChatFormatting.DARK_GRAY));
        pTooltip.add(Component.m_237113_("then right-click a receiver (door) to link them.").m_130940_(ChatFormatting.DARK_GRAY));
        pTooltip.add(Component.m_237113_("Crouch-right-click to clear links on a block.").m_130940_(ChatFormatting.DARK_GRAY));
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
    }
}
