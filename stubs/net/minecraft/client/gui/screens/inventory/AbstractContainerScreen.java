// Stand-in for Minecraft 1.20.1's AbstractContainerScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** A screen over a menu, its image centred; closing it closes the menu on both sides. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    /** titleLabelX, titleLabelY, inventoryLabelX, inventoryLabelY */
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97730_ = 8;
    protected int f_97731_ = 166 - 94;
    /** leftPos, topPos */
    protected int f_97735_;
    protected int f_97736_;
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    /** Plain: the slot under the pointer at the last render, or null. */
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = f_97735_;
        int top = f_97736_;
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.translate(left, top);
        hoveredSlot = null;
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) graphics.renderItem(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            int mx = mouseX - left - slot.f_40220_;
            int my = mouseY - top - slot.f_40221_;
            if (mx >= -1 && mx < 17 && my >= -1 && my < 17) hoveredSlot = slot;
        }
        m_280003_(graphics, mouseX, mouseY);
        graphics.translate(-left, -top);
    }

    /** renderBg, in screen coordinates. */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels, relative to (leftPos, topPos): the title and the inventory title. */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** renderTooltip: the hovered slot's item, at the pointer. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (hoveredSlot != null && hoveredSlot.m_6657_()) graphics.renderTooltip(hoveredSlot.m_7993_(), mouseX, mouseY);
    }

    @Override
    public T getMenu() { return f_97732_; }

    /** Closing: the menu is removed for the local player and the server player's open menu for it. */
    @Override
    public void m_7861_() {
        super.m_7861_();
        LocalPlayer local = Minecraft.m_91087_().player;
        if (local == null) return;
        f_97732_.m_6877_(local);
        if (local.containerMenu == f_97732_) local.containerMenu = null;
        ServerPlayer server = local.getServerPlayer();
        // the server's menu for this screen (not one the server opened after it)
        if (server != null && server.containerMenu != null && server.containerMenu.getType() == f_97732_.getType()) {
            server.containerMenu.m_6877_(server);
            server.containerMenu = null;
        }
    }
}
