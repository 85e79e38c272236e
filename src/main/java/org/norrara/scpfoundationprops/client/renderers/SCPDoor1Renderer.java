/*
 * Renders SCPDoor1BlockEntity with GeckoLib's GeoBlockRenderer, which draws the block entity from
 * the SCPDoor1Model created in the constructor; the context parameter goes unused.
 */
package org.norrara.scpfoundationprops.client.renderers;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.norrara.scpfoundationprops.blockentities.SCPDoor1BlockEntity;
import org.norrara.scpfoundationprops.client.models.SCPDoor1Model;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SCPDoor1Renderer extends GeoBlockRenderer<SCPDoor1BlockEntity> {

    public SCPDoor1Renderer(BlockEntityRendererProvider.Context renderManager) {
        super(new SCPDoor1Model());
    }
}
