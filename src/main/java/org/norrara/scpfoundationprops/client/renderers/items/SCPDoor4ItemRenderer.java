/*
 * Draws SCPDoor4Item stacks with GeckoLib's GeoItemRenderer, backed by an SCPDoor4ItemModel built
 * in the constructor.
 */
package org.norrara.scpfoundationprops.client.renderers.items;

import org.norrara.scpfoundationprops.client.models.items.SCPDoor4ItemModel;
import org.norrara.scpfoundationprops.items.SCPDoor4Item;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SCPDoor4ItemRenderer extends GeoItemRenderer<SCPDoor4Item> {
    public SCPDoor4ItemRenderer() {
        super(new SCPDoor4ItemModel());
    }
}
