/*
 * Draws DrawerBlockEntity blocks through GeckoLib's GeoBlockRenderer, with a new DrawerModel
 * supplying the geometry, texture and animation resources; the constructor's context argument is
 * not used.
 */
package org.norrara.scpfoundationprops.client.renderers;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.norrara.scpfoundationprops.blockentities.DrawerBlockEntity;
import org.norrara.scpfoundationprops.client.models.DrawerModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class DrawerRenderer extends GeoBlockRenderer<DrawerBlockEntity> {

    public DrawerRenderer(BlockEntityRendererProvider.Context renderManager) {
        super(new DrawerModel());
    }
}
