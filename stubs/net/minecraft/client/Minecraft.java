// Stand-in for Minecraft 1.20.1's Minecraft (the client), written for this mod's calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.level.Level;

/** The one client: user "Dev", player, level, language, resources, textures, sounds, screen. */
public class Minecraft {
    public static final int WINDOW_WIDTH = 480;
    public static final int WINDOW_HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public Level level;
    public Screen screen;
    public final Font font = new Font();
    private final User user = new User("Dev");
    private final LanguageManager languageManager = new LanguageManager();
    private final ResourceManager resourceManager = ResourceManager.classpath();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final List<PreparableReloadListener> reloadListeners = new ArrayList<>();

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** getUser */
    public User m_91094_() { return user; }

    /** setScreen: the old screen is removed, the new one set up in the 480 x 270 window. */
    public void m_91152_(@Nullable Screen next) {
        Screen old = this.screen;
        this.screen = next;
        if (old != null && old != next) old.m_7861_();
        if (next != null && this.screen == next) next.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
    }

    /** getLanguageManager, getSoundManager, getTextureManager, getResourceManager */
    public LanguageManager m_91102_() { return languageManager; }

    public SoundManager m_91106_() { return soundManager; }

    public TextureManager m_91097_() { return textureManager; }

    public ResourceManager m_91098_() { return resourceManager; }

    // ---- plain members for the start and the tests ----

    /** The client joins a level as a player (null, null leaves it). */
    public void setWorld(Level level, LocalPlayer player) {
        this.level = level;
        this.player = player;
    }

    public void addReloadListener(PreparableReloadListener listener) { reloadListeners.add(listener); }

    /** A resource reload: each listener in order, then the block entity renderers are built again. */
    public void reloadResources() {
        for (PreparableReloadListener listener : new ArrayList<>(reloadListeners)) {
            if (listener instanceof ResourceManagerReloadListener l) l.m_6213_(resourceManager);
        }
        BlockEntityRenderers.createAll();
    }

    /** Closes any screen without running its close logic, and forgets sounds and textures. */
    public void reset() {
        screen = null;
        soundManager.getPlayed().clear();
        textureManager.clear();
        languageManager.setSelected("en_us");
    }
}
