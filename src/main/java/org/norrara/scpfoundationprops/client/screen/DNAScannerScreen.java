/*
 * Lets the player edit the list of names stored for the scanner block at one position, then sends
 * the whole list to the server in one UpdateDNAScannerPacket. All edits (add, rename, delete,
 * scroll) change only the local names list and scrollIndex, then rebuild every widget through
 * m_232761_, so m_7856_ is the single place where row buttons are made and scrollIndex is clamped.
 * m_88315_ draws the panel, five name rows and a scroll thumb at coordinates that must match the
 * button positions set in m_7856_. Nothing reaches the server unless Apply is pressed; Cancel
 * discards the local edits.
 */
package org.norrara.scpfoundationprops.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;
import org.norrara.scpfoundationprops.network.PacketHandler;
import org.norrara.scpfoundationprops.network.UpdateDNAScannerPacket;

public class DNAScannerScreen extends Screen {
    /**
     * Block position sent back with the list so the server knows which scanner to update.
     */
    private final BlockPos pos;
    /**
     * Working copy of the names; the constructor copies the caller's entries in, so edits here do
     * not touch the list that was passed.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * Replaced by a new EditBox on every rebuild; the old instance is read first to carry its text
     * over.
     */
    private EditBox nameInput;
    /**
     * Index of the first visible row; with five rows it stays between 0 and names.size() - 5, or
     * at 0 when there are five names or fewer.
     */
    private int scrollIndex = 0;

    public DNAScannerScreen(BlockPos pos, List<String> registeredPlayers) {
        super(Component.m_237113_("DNA Scanner Configuration"));
        this.pos = pos;
        this.names.addAll(registeredPlayers);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_169413_();

        // Centers the 220 by 180 panel, for example a 480 by 300 screen gives x = 130 and y = 60;
        // m_88315_ computes the same origin.
        int x = (this.f_96543_ - 220) / 2;
        int y = (this.f_96544_ - 180) / 2;

        // Persist text if re-initializing
        String oldText = "";
        // The field still holds the previous EditBox here, so its text survives rebuilds; on the
        // first setup it is null and the box starts empty.
        if (nameInput != null) {
            oldText = nameInput.m_94155_();
        }

        // Input field for names
        this.nameInput = new EditBox(this.f_96547_, x + 15, y + 25, 140, 20,
                Component.m_237113_("Player Name"));
        this.nameInput.m_94199_(16);
        this.nameInput.m_94144_(oldText);
        this.m_7787_(this.nameInput);

        // Add button
        this.m_142416_(Button.m_253074_(Component.m_237113_("+"), (b) -> {
            addPlayerName();
        }).m_252987_(x + 160, y + 25, 45, 20).m_253136_());

        // Clamp scroll index to the valid range
        scrollIndex = Math.max(0, Math.min(scrollIndex, names.size() - 5));

        // Render buttons for registered names (Max 5 rows)
        for (int i = 0; i < 5; i++) {
            // Rows show names scrollIndex through scrollIndex + 4; the clamp above keeps this in
            // range, e.g. 8 names allow scrollIndex 0 to 3, and 3 names force 0 because max(0, -2)
            // is 0.
            int index = scrollIndex + i;
            if (index < names.size()) {
                String name = names.get(index);
                // Rows are 20 pixels apart starting 55 below the panel top; m_88315_ draws the row
                // boxes at the same y, so changing one means changing both.
                int btnY = y + 55 + i * 20;

                // Edit (rename) button
                this.m_142416_(Button.m_253074_(Component.m_237113_("✎"), (b) -> {
                    // The lambda captures the name string, not the row index, so the action
                    // removes the right entry even though the list shifts afterwards.
                    editPlayerName(name);
                }).m_252987_(x + 140, btnY, 25, 18).m_253136_());

                // Remove button
                this.m_142416_(Button.m_253074_(Component.m_237113_("X"), (b) -> {
                    deletePlayerName(name);
                }).m_252987_(x + 170, btnY, 25, 18).m_253136_());
            }
        }

        // Scrolling buttons, active only when scrolling in that direction is possible
        Button upBtn = Button.m_253074_(Component.m_237113_("▲"), (b) -> {
            scroll(-1);
        }).m_252987_(x + 200, y + 55, 12, 18).m_253136_();
        // For example, with 8 names and scrollIndex 3 the up button is active and the down button
        // is not, since 3 < 3 is false.
        upBtn.f_93623_ = (scrollIndex > 0);
        this.m_142416_(upBtn);

        Button downBtn = Button.m_253074_(Component.m_237113_("▼"), (b) -> {
            scroll(1);
        }).m_252987_(x + 200, y + 135, 12, 18).m_253136_();
        downBtn.f_93623_ = (scrollIndex < names.size() - 5);
        this.m_142416_(downBtn);

        // Apply and Cancel buttons
        this.m_142416_(Button.m_253074_(Component.m_237113_("Apply"), (b) -> {
            applyChanges();
        }).m_252987_(x + 35, y + 155, 70, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), (b) -> {
            this.m_7379_();
        }).m_252987_(x + 115, y + 155, 70, 20).m_253136_());

        this.m_264313_(this.nameInput);
    }

    private void addPlayerName() {
        // Trimmed text that is empty or already in the list (exact, case-sensitive match) is
        // ignored, and the box is cleared only when a name was added, so rejected text stays for
        // correction.
        String val = nameInput.m_94155_().trim();
        if (!val.isEmpty() && !names.contains(val)) {
            names.add(val);
            nameInput.m_94144_("");
            this.m_232761_(); // Safe re-init
        }
    }

    /**
     * Renaming moves the name out of the list and into the input box, replacing any text typed
     * there; it comes back only when added again, and then it goes to the end of the list.
     */
    private void editPlayerName(String name) {
        nameInput.m_94144_(name);
        names.remove(name);
        this.m_232761_();
    }

    private void deletePlayerName(String name) {
        // The name disappears only locally; the server still has it until Apply sends the new
        // list.
        names.remove(name);
        this.m_232761_(); // Safe re-init (audits scroll index too)
    }

    private void scroll(int dir) {
        // No bounds check here; the clamp run during the rebuild keeps scrollIndex valid, and the
        // arrow buttons are inactive at the ends.
        scrollIndex += dir;
        this.m_232761_();
    }

    private void applyChanges() {
        // Send the updated name list to the server
        PacketHandler.INSTANCE.sendToServer(new UpdateDNAScannerPacket(pos, names));
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        int x = (this.f_96543_ - 220) / 2;
        int y = (this.f_96544_ - 180) / 2;

        this.m_280273_(gui);

        // Custom beveled metallic panel
        gui.m_280509_(x, y, x + 220, y + 180, 0xFFC6C6C6);
        gui.m_280509_(x, y, x + 220, y + 1, 0xFFFFFFFF); // Top highlight
        gui.m_280509_(x, y, x + 1, y + 180, 0xFFFFFFFF); // Left highlight
        gui.m_280509_(x, y + 179, x + 220, y + 180, 0xFF555555); // Bottom shadow
        gui.m_280509_(x + 219, y, x + 220, y + 180, 0xFF555555); // Right shadow
        gui.m_280509_(x + 1, y + 178, x + 219, y + 179, 0xFF8B8B8B); // Bottom light shadow
        gui.m_280509_(x + 218, y + 1, x + 219, y + 179, 0xFF8B8B8B); // Right light shadow

        // x + 110 is half the 220-pixel panel width, which centers the title.
        gui.m_280653_(this.f_96547_, Component.m_237113_("DNA SCANNER CONFIG"), x + 110, y + 10, 0xFF404040);

        // Render nameInput widget
        this.nameInput.m_88315_(gui, mouseX, mouseY, partialTick);

        // Render names list with grey dark themes
        for (int i = 0; i < 5; i++) {
            int index = scrollIndex + i;
            int rowY = y + 55 + i * 20;

            // Highlight background
            gui.m_280509_(x + 15, rowY - 1, x + 135, rowY + 17, 0xFF141414); // Very Dark
            gui.m_280509_(x + 15, rowY - 1, x + 135, rowY, 0xFF373737); // Border top grey
            gui.m_280509_(x + 15, rowY - 1, x + 16, rowY + 17, 0xFF373737); // Border Left grey
            gui.m_280509_(x + 15, rowY + 16, x + 135, rowY + 17, 0xFF8B8B8B); // Shadow Bottom light
            gui.m_280509_(x + 134, rowY - 1, x + 135, rowY + 17, 0xFF8B8B8B); // Shadow Right light

            if (index < names.size()) {
                String name = names.get(index);
                // Truncate name if too long
                String displayName = name;
                // Names wider than 115 pixels are cut to 110 pixels and given "...", so they stay
                // inside the 120-pixel row box.
                if (this.f_96547_.m_92895_(displayName) > 115) {
                    displayName = this.f_96547_.m_92834_(displayName, 110) + "...";
                }
                gui.m_280430_(this.f_96547_, Component.m_237113_(displayName), x + 20, rowY + 4, 0xFFFFFFFF);
            }
        }

        // Visual scroll indicator track
        gui.m_280509_(x + 203, y + 75, x + 209, y + 133, 0xFF141414); // Track dark background
        // Guarding on more than five names keeps totalScrollPos above zero, so the division below
        // cannot divide by zero.
        if (names.size() > 5) {
            int totalScrollPos = names.size() - 5;
            int trackSize = 58;
            // The thumb shrinks with list length but never below 10 pixels: 10 names give 58 * 5 /
            // 10 = 29, and 40 names give 7, raised to 10.
            int thumbSize = Math.max(10, trackSize * 5 / names.size());
            // The thumb slides over the free part of the track: with 10 names (29-pixel thumb,
            // totalScrollPos 5) and scrollIndex 5 it starts at y + 104 and ends at y + 133, the
            // track's bottom.
            int thumbY = y + 75 + (trackSize - thumbSize) * scrollIndex / totalScrollPos;

            gui.m_280509_(x + 203, thumbY, x + 209, thumbY + thumbSize, 0xFFC6C6C6); // Thumb grey
            gui.m_280509_(x + 203, thumbY, x + 209, thumbY + 1, 0xFFFFFFFF); // Top thumb highlight
            gui.m_280509_(x + 203, thumbY, x + 204, thumbY + thumbSize, 0xFFFFFFFF); // Left thumb highlight
            gui.m_280509_(x + 203, thumbY + thumbSize - 1, x + 209, thumbY + thumbSize, 0xFF555555); // Bottom thumb
                                                                                                     // shadow
            gui.m_280509_(x + 208, thumbY, x + 209, thumbY + thumbSize, 0xFF555555); // Right thumb shadow
        }

        super.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        // Each wheel event moves one row whatever its magnitude; it returns true only when the
        // index changed, and otherwise falls through to super.
        if (amount > 0) { // Scrolling up
            if (scrollIndex > 0) {
                scrollIndex--;
                this.m_232761_();
                return true;
            }
        } else if (amount < 0) { // Scrolling down
            if (scrollIndex < names.size() - 5) {
                scrollIndex++;
                this.m_232761_();
                return true;
            }
        }
        return super.m_6050_(mouseX, mouseY, amount);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Handle Enter key for adding names
        if (nameInput.m_93696_() && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER)) {
            addPlayerName();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Typed characters go to the input box first, and super sees them only if the box did not
        // take them.
        if (nameInput.m_5534_(codePoint, modifiers)) {
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
