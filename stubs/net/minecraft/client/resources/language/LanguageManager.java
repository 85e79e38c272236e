// Stand-in for Minecraft 1.20.1's LanguageManager, written for this mod's calls.
package net.minecraft.client.resources.language;

/** Keeps the selected language code, en_us unless set. */
public class LanguageManager {
    private String selected = "en_us";

    /** getSelected */
    public String m_264236_() { return selected; }

    /** Plain: choose another language code (e.g. "de_de"). */
    public void setSelected(String code) { this.selected = code; }
}
