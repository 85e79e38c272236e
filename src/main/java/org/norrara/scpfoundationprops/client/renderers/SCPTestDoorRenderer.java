/*
 * Renders SCPTestDoorBlockEntity through GeckoLib's GeoBlockRenderer; the constructor builds a new
 * SCPTestDoorModel that supplies geometry, texture and animations, and it ignores the provider
 * context.
 */
package org.norrara.scpfoundationprops.client.renderers;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.norrara.scpfoundationprops.blockentities.SCPTestDoorBlockEntity;
import org.norrara.scpfoundationprops.client.models.SCPTestDoorModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SCPTestDoorRenderer extends GeoBlockRenderer<SCPTestDoorBlockEntity> {

    public SCPTestDoorRenderer(BlockEntityRendererProvider.Context renderManager) {
        super(new SCPTestDoorModel());
    }
}
