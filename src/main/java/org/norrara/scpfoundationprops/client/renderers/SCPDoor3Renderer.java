/*
 * Renders SCPDoor3BlockEntity with GeckoLib's GeoBlockRenderer, backed by an SCPDoor3Model built
 * per renderer instance; the constructor's context argument is never read.
 */
package org.norrara.scpfoundationprops.client.renderers;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.norrara.scpfoundationprops.blockentities.SCPDoor3BlockEntity;
import org.norrara.scpfoundationprops.client.models.SCPDoor3Model;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SCPDoor3Renderer extends GeoBlockRenderer<SCPDoor3BlockEntity> {
    public SCPDoor3Renderer(BlockEntityRendererProvider.Context renderManager) {
        super(new SCPDoor3Model());
    }
}
