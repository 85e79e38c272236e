/*
 * Renders SCPBigDoor1BlockEntity through GeckoLib's GeoBlockRenderer; each renderer instance
 * builds its own SCPBigDoor1Model, which supplies the resources, and the provider context passed
 * in is ignored.
 */
package org.norrara.scpfoundationprops.client.renderers;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.norrara.scpfoundationprops.blockentities.SCPBigDoor1BlockEntity;
import org.norrara.scpfoundationprops.client.models.SCPBigDoor1Model;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SCPBigDoor1Renderer extends GeoBlockRenderer<SCPBigDoor1BlockEntity> {

    public SCPBigDoor1Renderer(BlockEntityRendererProvider.Context renderManager) {
        super(new SCPBigDoor1Model());
    }
}
