/*
 * Renders SCPDoor2BlockEntity through GeckoLib's GeoBlockRenderer, handing it a fresh
 * SCPDoor2Model for geometry, texture and animations; the constructor ignores the supplied
 * context.
 */
package org.norrara.scpfoundationprops.client.renderers;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.norrara.scpfoundationprops.blockentities.SCPDoor2BlockEntity;
import org.norrara.scpfoundationprops.client.models.SCPDoor2Model;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SCPDoor2Renderer extends GeoBlockRenderer<SCPDoor2BlockEntity> {

    public SCPDoor2Renderer(BlockEntityRendererProvider.Context context) {
        super(new SCPDoor2Model());
    }
}
