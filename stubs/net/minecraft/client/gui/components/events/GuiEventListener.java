// Stand-in for Minecraft 1.20.1's GuiEventListener, written for this mod's calls.
package net.minecraft.client.gui.components.events;

/** Takes mouse and keyboard input; each method returns true when it used the input. */
public interface GuiEventListener {
    /** mouseClicked (button 0 left, 1 right) */
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    /** mouseScrolled (delta > 0 is up) */
    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    /** keyPressed */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    /** charTyped */
    default boolean m_5534_(char codePoint, int modifiers) { return false; }

    /** isMouseOver */
    default boolean m_5953_(double mouseX, double mouseY) { return false; }

    /** setFocused */
    void m_93692_(boolean focused);

    /** isFocused */
    boolean m_93696_();
}
