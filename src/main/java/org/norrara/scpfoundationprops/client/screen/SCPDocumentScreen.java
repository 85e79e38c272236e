/*
 * Shows a document image scaled to fit the screen while keeping its aspect ratio. On each setup
 * the image resource is read with ImageIO, converted pixel by pixel into a NativeImage, and
 * registered as a DynamicTexture under a location derived from the source path, with a sound
 * played. The drawing pass uses the loaded flag and the recorded image size to center the scaled
 * image with a drop shadow, or shows an error line if loading failed. Closing releases the
 * registered texture, and a right click closes the screen as well.
 */
package org.norrara.scpfoundationprops.client.screen;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * SCP dökümanını ekranda gösteren ekran.
 * Görsel, en-boy oranı korunarak ekrana sığacak şekilde ölçeklenir.
 */
@OnlyIn(Dist.CLIENT)
public class SCPDocumentScreen extends Screen {

    /**
     * Resource location the image is read from; the registered texture's name is also derived from
     * its path.
     */
    private final ResourceLocation documentTexture;
    /**
     * Stays null until a load succeeds; both drawing and the release on close check it.
     */
    private ResourceLocation registeredTexture = null;

    /**
     * Source image size in pixels, used to keep the aspect ratio when scaling.
     */
    private int imgWidth = 0;
    private int imgHeight = 0;
    /**
     * Set only after the texture is registered; a null image or an IOException leaves it false,
     * and the error text is drawn instead.
     */
    private boolean loaded = false;

    /**
     * Margin kept free on every side of the scaled image.
     */
    private static final int PADDING = 20;

    public SCPDocumentScreen(ResourceLocation documentTexture) {
        super(Component.m_237119_());
        this.documentTexture = documentTexture;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        loadDocumentTexture();
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1.0f));
    }

    private void loadDocumentTexture() {
        Minecraft mc = Minecraft.m_91087_();
        TextureManager tm = mc.m_91097_();

        try {
            BufferedImage bufferedImage;
            // The stream is closed before the image is used; a missing resource or a read error
            // ends up in the IOException catch.
            try (InputStream stream = mc.m_91098_().m_215595_(documentTexture)) {
                bufferedImage = ImageIO.read(stream);
            }

            // ImageIO.read returns null when no reader handles the data, so that case is treated
            // as a failed load, not an exception.
            if (bufferedImage == null) {
                this.loaded = false;
                return;
            }

            imgWidth = bufferedImage.getWidth();
            imgHeight = bufferedImage.getHeight();

            // Java BufferedImage (ARGB) -> Minecraft NativeImage (ABGR) dönüşümü
            int[] pixels = bufferedImage.getRGB(0, 0, imgWidth, imgHeight, null, 0, imgWidth);
            NativeImage nativeImage = new NativeImage(imgWidth, imgHeight, false);

            for (int y = 0; y < imgHeight; y++) {
                for (int x = 0; x < imgWidth; x++) {
                    // The pixel array is row-major, one int per pixel, so row y starts at y *
                    // imgWidth.
                    int argb = pixels[y * imgWidth + x];
                    int a = (argb >> 24) & 0xFF;
                    int r = (argb >> 16) & 0xFF;
                    int g = (argb >> 8) & 0xFF;
                    int b = argb & 0xFF;

                    // Red and blue trade places while alpha and green keep theirs, e.g. 0xFF112233
                    // becomes 0xFF332211.
                    int abgr = (a << 24) | (b << 16) | (g << 8) | r;
                    nativeImage.m_84988_(x, y, abgr);
                }
            }

            DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
            // Slashes and dots in the path become underscores, e.g. textures/doc/a.png becomes
            // textures_doc_a_png, so the same source always maps to the same dynamic location.
            String texId = documentTexture.m_135815_().replace("/", "_").replace(".", "_");
            registeredTexture = new ResourceLocation("scpfoundationprops", "dynamic/" + texId);

            tm.m_118495_(registeredTexture, dynamicTexture);
            this.loaded = true;

        } catch (IOException e) {
            this.loaded = false;
            e.printStackTrace();
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        if (loaded && registeredTexture != null) {
            // Ekranı boydan boya doldurmadan orantılı ortalamak için hesaplama
            int maxW = this.f_96543_ - PADDING * 2;
            int maxH = this.f_96544_ - PADDING * 2;

            // The smaller ratio fits both dimensions, and small images are scaled up too: a 440 by
            // 340 screen gives a 400 by 300 area, so an 800 by 400 image scales by 0.5 to 400 by
            // 200, drawn at x 20 and y 70.
            float scale = Math.min((float) maxW / (float) imgWidth, (float) maxH / (float) imgHeight);

            int displayW = (int) (imgWidth * scale);
            int displayH = (int) (imgHeight * scale);

            int x = (this.f_96543_ - displayW) / 2;
            int y = (this.f_96544_ - displayH) / 2;

            // Dökümanın altına gölge bırakan efekt
            graphics.m_280509_(x + 4, y + 4, x + displayW + 4, y + displayH + 4, 0x88000000);

            // Minecraft RenderSystem entegrasyonlu doğru çizim
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.setShaderTexture(0, registeredTexture);

            // Passing the display size as the texture size too maps the whole image onto the
            // scaled rectangle instead of tiling or cropping it.
            graphics.m_280163_(registeredTexture, x, y, 0, 0, displayW, displayH, displayW, displayH);

            graphics.m_280137_(this.f_96547_, "[ ESC / Right-click to close ]",
                    this.f_96543_ / 2, this.f_96544_ - 14, 0xAAAAAA);

            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        } else {
            graphics.m_280137_(this.f_96547_, "Document could not be loaded.",
                    this.f_96543_ / 2, this.f_96544_ / 2, 0xFF4444);
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public void m_7861_() {
        // The document texture is let go on close; m_7856_ loads it again when the screen is set up.
        if (registeredTexture != null) {
            Minecraft.m_91087_().m_91097_().m_118513_(registeredTexture);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Any other mouse button goes to super unchanged.
        if (button == 1) { // Sağ Tık ile kapanma
            this.m_7379_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
