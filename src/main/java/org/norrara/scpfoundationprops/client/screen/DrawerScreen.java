/*
 * Draws the drawer's container screen without a texture: a bevelled grey panel built from
 * rectangles, an inset box behind each slot the menu defines, and the title and inventory labels.
 * The constructor fixes a 176 by 133 size and the label positions before the base class uses them.
 * The slot boxes follow each slot's own coordinates, so the layout in DrawerMenu decides where
 * they appear.
 */
package org.norrara.scpfoundationprops.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import org.norrara.scpfoundationprops.inventory.DrawerMenu;

public class DrawerScreen extends AbstractContainerScreen<DrawerMenu> {

    /**
     * Size and label offsets are set right after super, overwriting whatever the base constructor
     * set; the inventory label sits at y 40, close to the top of the 133-pixel panel.
     */
    public DrawerScreen(DrawerMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // GUI size
        this.f_97726_ = 176;
        this.f_97727_ = 133;

        // Labels layout
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = 40;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The dimmed background goes first, then super draws the panel, slots and items, and the
        // tooltip pass runs last so it covers everything.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Draw labels
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_,
                this.f_97728_,
                this.f_97729_,
                0xFF404040, false);

        guiGraphics.m_280614_(this.f_96547_,
                this.f_169604_,
                this.f_97730_,
                this.f_97731_,
                0xFF404040, false);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Panel origin on screen; slot coordinates are added to it so the boxes line up with where
        // the slots sit.
        int left = this.f_97735_;
        int top = this.f_97736_;

        // Draw background panel
        // Outer background
        guiGraphics.m_280509_(left, top, left + this.f_97726_, top + this.f_97727_, 0xFFC6C6C6);
        // Top and left highlight
        guiGraphics.m_280509_(left, top, left + this.f_97726_, top + 1, 0xFFFFFFFF);
        guiGraphics.m_280509_(left, top, left + 1, top + this.f_97727_, 0xFFFFFFFF);
        // Bottom and right shadow
        guiGraphics.m_280509_(left, top + this.f_97727_ - 1, left + this.f_97726_, top + this.f_97727_, 0xFF555555);
        guiGraphics.m_280509_(left + this.f_97726_ - 1, top, left + this.f_97726_, top + this.f_97727_, 0xFF555555);
        guiGraphics.m_280509_(left + 1, top + this.f_97727_ - 2, left + this.f_97726_ - 1, top + this.f_97727_ - 1, 0xFF8B8B8B);
        guiGraphics.m_280509_(left + this.f_97726_ - 2, top + 1, left + this.f_97726_ - 1, top + this.f_97727_ - 1, 0xFF8B8B8B);

        // Draw a box behind every slot of the menu
        for (Slot slot : this.f_97732_.f_38839_) {
            // Stepping back one pixel makes the 18-pixel box frame the 16-pixel item area at the
            // slot's position.
            int sx = left + slot.f_40220_ - 1;
            int sy = top + slot.f_40221_ - 1;
            drawSlotBox(guiGraphics, sx, sy);
        }
    }

    private void drawSlotBox(GuiGraphics guiGraphics, int x, int y) {
        // Draw slot darker background / frame
        guiGraphics.m_280509_(x, y, x + 18, y + 18, 0xFF373737); // Dark gray slot border
        guiGraphics.m_280509_(x + 1, y + 1, x + 18, y + 18, 0xFFFFFFFF); // Top light
        guiGraphics.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B); // Main slot background
    }
}
