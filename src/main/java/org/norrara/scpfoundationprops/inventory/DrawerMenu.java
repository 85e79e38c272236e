package org.norrara.scpfoundationprops.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.norrara.scpfoundationprops.SCPfoundationmcprops;

/**
 * Menu for one half of a drawer: its 4 slots in a row, then the player's inventory and hotbar.
 * The server builds it around the drawer's upper or lower container; the client builds it around a
 * container of its own and needs none of the extra data DrawerBlock writes (position, then the upper flag).
 */
public class DrawerMenu extends AbstractContainerMenu {
    public static final int DRAWER_SLOTS = 4;
    private static final int PLAYER_SLOTS_END = DRAWER_SLOTS + 36;

    private final Container container;
    /**
     * Only the server side keeps the position; it limits how far the player may walk away.
     */
    @Nullable
    private final BlockPos pos;

    /**
     * Client side, through IForgeMenuType.create.
     */
    public DrawerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerId, playerInventory, new SimpleContainer(DRAWER_SLOTS), null, false);
    }

    /**
     * Server side, from DrawerBlock: the drawer's upper or lower container.
     */
    public DrawerMenu(int containerId, Inventory playerInventory, Container container, @Nullable BlockPos pos, boolean upper) {
        super(SCPfoundationmcprops.DRAWER_MENU.get(), containerId);
        this.container = container;
        this.pos = pos;

        // Opening counts a viewer, which opens this half of the drawer on the server.
        container.m_5856_(playerInventory.f_35978_);

        // Drawer slots: one row above the inventory label
        for (int i = 0; i < DRAWER_SLOTS; i++) {
            this.m_38897_(new Slot(container, i, 8 + i * 18, 18));
        }

        // Player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 51 + row * 18));
            }
        }

        // Hotbar
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 109));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            if (index < DRAWER_SLOTS) {
                // Drawer to player, filling the hotbar end first
                if (!this.m_38903_(stack, DRAWER_SLOTS, PLAYER_SLOTS_END, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, 0, DRAWER_SLOTS, false)) {
                return ItemStack.f_41583_;
            }

            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_5852_(stack);
            }
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        if (pos == null) {
            return container.m_6542_(player);
        }
        return player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Closing drops the viewer again, which shuts this half when nobody else looks.
        container.m_5785_(player);
    }
}
