// Stand-in for Minecraft 1.20.1's Screen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/** Keeps its widgets; input goes to the widget under the pointer (clicks, scrolls) or in focus (keys). */
public abstract class Screen implements Renderable {
    /** width, height of the GUI */
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected final Component f_96539_;
    protected Minecraft minecraft;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
        this.minecraft = Minecraft.m_91087_();
        this.f_96547_ = minecraft.font;
    }

    /** Plain: what setScreen and a resize do: take the window size, drop the widgets, run m_7856_. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_232761_();
    }

    /** init: the screen makes its widgets. */
    protected void m_7856_() {}

    /** rebuildWidgets */
    protected void m_232761_() {
        m_169413_();
        m_7856_();
    }

    /** clearWidgets */
    protected void m_169413_() {
        children.clear();
        renderables.clear();
        setFocused(null);
    }

    /** addWidget: takes input, not drawn. */
    protected <T extends GuiEventListener & NarratableEntry> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    /** setInitialFocus */
    protected void m_264313_(GuiEventListener listener) { setFocused(listener); }

    /** render: draws the renderable widgets. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : new ArrayList<>(renderables)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderBackground: the dark overlay over the whole screen, one fill. */
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    /** mouseClicked: the first widget that takes the click gets the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                // the click may have rebuilt the screen; focus only what is still there
                if (children.contains(child)) setFocused(child);
                return true;
            }
        }
        return false;
    }

    /** mouseScrolled: to the widget under the pointer. */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.m_5953_(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, delta)) return true;
        }
        return false;
    }

    /** keyPressed: ESC closes, other keys go to the focused widget. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && shouldCloseOnEsc()) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    /** charTyped: to the focused widget. */
    public boolean m_5534_(char codePoint, int modifiers) {
        return focused != null && focused.m_5534_(codePoint, modifiers);
    }

    /** isPauseScreen */
    public boolean m_7043_() { return true; }

    /** onClose: back to no screen. */
    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }

    /** removed: called when the client stops showing this screen. */
    public void m_7861_() {}

    public boolean shouldCloseOnEsc() { return true; }

    public void setFocused(GuiEventListener listener) {
        if (focused != null && focused != listener) focused.m_93692_(false);
        if (listener != null) listener.m_93692_(true);
        focused = listener;
    }

    // ---- plain readers and drivers for tests ----

    /** Every widget taking input, in the order added. */
    public List<GuiEventListener> children() { return Collections.unmodifiableList(children); }

    /** The buttons, in the order added. */
    public List<Button> buttons() {
        List<Button> out = new ArrayList<>();
        for (GuiEventListener c : children) if (c instanceof Button b) out.add(b);
        return out;
    }

    /** The first button whose label reads so, or null. */
    public Button findButton(String label) {
        for (Button b : buttons()) if (b.getMessage().getString().equals(label)) return b;
        return null;
    }

    /** Left-clicks the middle of a widget through the screen (as the mouse would). */
    public boolean click(AbstractWidget widget) {
        return m_6375_(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0);
    }

    /** Left-clicks the button with that label; false when there is none or it took no click. */
    public boolean clickButton(String label) {
        Button b = findButton(label);
        return b != null && click(b);
    }

    /** Types each character of the text, as the keyboard would. */
    public void typeText(String text) { for (char c : text.toCharArray()) m_5534_(c, 0); }

    /** Presses a key (GLFW code: 256 ESC, 257 Enter, 259 Backspace). */
    public boolean pressKey(int keyCode) { return m_7933_(keyCode, 0, 0); }

    /** Renders one frame with the pointer at mouseX, mouseY and gives what was recorded. */
    public GuiGraphics renderOnce(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        m_88315_(graphics, mouseX, mouseY, 0f);
        return graphics;
    }

    public GuiGraphics renderOnce() { return renderOnce(-1, -1); }
}
