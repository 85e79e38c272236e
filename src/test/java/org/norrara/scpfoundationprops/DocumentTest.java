/*
 * Checks the document items: using one opens SCPDocumentScreen, registers a dynamic texture built
 * from the item's PNG and leaves the held item in place, and the screen scales that image to fit
 * and closes on a click. Each test starts by resetting the one shared Minecraft instance and
 * building a fresh TestWorld. That way a screen, texture or played sound that a test asserts on
 * comes from its own useItem call.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.norrara.scpfoundationprops.client.screen.SCPDocumentScreen;
import org.norrara.scpfoundationprops.items.SCPDocumentItem;

class DocumentTest {
    final Minecraft mc = Minecraft.m_91087_();
    TestWorld w;

    @BeforeEach
    void fresh() {
        // mc is a single shared instance, so it is reset before each test and mc.screen below can
        // only come from this test's useItem.
        mc.reset();
        w = new TestWorld();
    }

    @Test
    void rightClickWithEachDocumentOpensItsScreenAndKeepsTheItem() {
        int count = 0;
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            String path = ForgeRegistries.ITEMS.getKey(item).m_135815_();
            // Only registry paths under papers/docs/ count as documents, and the loop must find
            // exactly 50 of them.
            if (!path.startsWith("papers/docs/")) continue;
            count++;
            w.hold(item).player.useItem();
            assertInstanceOf(SCPDocumentScreen.class, mc.screen, path);
            // The expected texture id is built from the registry path, so papers/docs/a becomes
            // dynamic/textures_item_papers_docs_a_png.
            String id = "dynamic/textures_item_" + path.replace("/", "_") + "_png";
            assertNotNull(mc.m_91097_().getTexture(new ResourceLocation("scpfoundationprops", id)), path);
            // Both the server player and its local player must still hold the same item under
            // MAIN_HAND, so opening a document does not consume it.
            assertSame(item, w.player.m_21120_(InteractionHand.MAIN_HAND).m_41720_(), path);
            assertSame(item, w.player.getLocalPlayer().m_21120_(InteractionHand.MAIN_HAND).m_41720_(), path);
        }
        assertEquals(50, count);
    }

    @Test
    void screenShowsTheImageScaledCentredAndClosesOnRightClick(@TempDir Path dir) throws Exception {
        // a 2 x 1 coloured PNG on the classpath, where the resource manager reads
        Path png = dir.resolve("assets/scpfoundationprops/textures/item/probe.png");
        Files.createDirectories(png.getParent());
        BufferedImage colours = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        colours.setRGB(0, 0, 0xFF112233);
        colours.setRGB(1, 0, 0x80445566);
        ImageIO.write(colours, "png", png.toFile());
        Thread thread = Thread.currentThread();
        ClassLoader old = thread.getContextClassLoader();
        // The temporary directory joins the classpath with the old loader as parent; useItem reads
        // the PNG while this loader is set, and finally restores the old one so later tests never
        // see probe.png.
        thread.setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, old));
        try {
            w.hold(new SCPDocumentItem(new Item.Properties(), "item/probe")).player.useItem();
        } finally {
            thread.setContextClassLoader(old);
        }
        SCPDocumentScreen screen = (SCPDocumentScreen) mc.screen;

        ResourceLocation id = new ResourceLocation("scpfoundationprops", "dynamic/textures_item_probe_png");
        NativeImage image = ((DynamicTexture) mc.m_91097_().getTexture(id)).getPixels();
        // Written as 0xFF112233 and read back as 0xFF332211: the alpha byte stays first and the
        // two outer colour bytes swap, and 0x80445566 likewise becomes 0x80665544.
        assertEquals(0xFF332211, image.getPixelRGBA(0, 0));
        assertEquals(0x80665544, image.getPixelRGBA(1, 0));
        // Opening also plays a sound, which must be the first one recorded.
        assertEquals(SoundEvents.f_11713_, ((SimpleSoundInstance) mc.m_91106_().getPlayed().get(0)).getEvent());

        // 2 x 1 in the 440 x 230 area within 20 pixels of each side: 440 x 220 at 20, 25
        GuiGraphics g = screen.renderOnce();
        assertEquals(new GuiGraphics.Blit(id, 20, 25, 0, 0, 440, 220, 440, 220), g.blits.get(0));
        // This fill sits 4 pixels right of and below the image: 20 + 4, 25 + 4, 20 + 440 + 4, 25 +
        // 220 + 4.
        assertTrue(g.fills.contains(new GuiGraphics.Fill(24, 29, 464, 249, 0x88000000)));
        assertTrue(g.strings().contains("[ ESC / Right-click to close ]"));
        assertFalse(screen.m_7043_());

        // 240, 135 is the centre of the drawn image (20 to 460 by 25 to 245); a click with button
        // 1 must be handled and clear the screen.
        assertTrue(screen.m_6375_(240, 135, 1));
        assertNull(mc.screen);
    }

    @Test
    void unreadableTextureShowsTheErrorText() {
        // No texture exists at this path, so the screen draws the error text and no image at all.
        w.hold(new SCPDocumentItem(new Item.Properties(), "item/papers/docs/no_such_doc")).player.useItem();
        GuiGraphics g = mc.screen.renderOnce();
        assertTrue(g.strings().contains("Document could not be loaded."));
        assertTrue(g.blits.isEmpty());
    }
}
