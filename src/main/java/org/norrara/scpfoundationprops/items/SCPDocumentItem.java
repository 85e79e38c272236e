/*
 * Defines a reusable item that, when used, opens a document screen on the client showing a texture
 * chosen per item object. On the server the use only returns a result holding the same stack, so
 * the item is neither consumed nor changed.
 */
package org.norrara.scpfoundationprops.items;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Item do dokumentu SCP
 * Po użyciu (kliknięciu) otwiera ekran z teksturą dokumentu
 */
public class SCPDocumentItem extends Item {

    /**
     * Path under the mod's textures folder, written without the .png suffix. For example,
     * documents/scp_173 becomes scpfoundationprops:textures/documents/scp_173.png.
     */
    private final String documentTexturePath;

    public SCPDocumentItem(Properties properties, String documentTexturePath) {
        super(properties);
        this.documentTexturePath = documentTexturePath;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        if (level.f_46443_) {
            // Po stronie klienta - otwórz ekran dokumentu
            openDocumentScreen();
        }

        // Zwróć sukces, ale KEEP item (nie zużywaj ani nie dropuj)
        return InteractionResultHolder.m_19092_(itemstack, level.f_46443_);
    }

    /**
     * Reached only from the client-side branch of m_7203_, which matches its client-only marking.
     * A fresh SCPDocumentScreen is built on each use.
     */
    @OnlyIn(Dist.CLIENT)
    private void openDocumentScreen() {
        ResourceLocation textureLocation = new ResourceLocation("scpfoundationprops", "textures/" + documentTexturePath + ".png");
        net.minecraft.client.Minecraft.m_91087_().m_91152_(
            new org.norrara.scpfoundationprops.client.screen.SCPDocumentScreen(textureLocation)
        );
    }

    public String getDocumentTexturePath() {
        return documentTexturePath;
    }
}
