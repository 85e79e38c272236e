/*
 * Draws SCPDoor4BlockEntity blocks through GeckoLib's GeoBlockRenderer, which takes all its
 * resources from the SCPDoor4Model created here; the context parameter is unused.
 */
package org.norrara.scpfoundationprops.client.renderers;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.norrara.scpfoundationprops.blockentities.SCPDoor4BlockEntity;
import org.norrara.scpfoundationprops.client.models.SCPDoor4Model;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SCPDoor4Renderer extends GeoBlockRenderer<SCPDoor4BlockEntity> {

    public SCPDoor4Renderer(BlockEntityRendererProvider.Context renderManager) {
        super(new SCPDoor4Model());
    }
}
