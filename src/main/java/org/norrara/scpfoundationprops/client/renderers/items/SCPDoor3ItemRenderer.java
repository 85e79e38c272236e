/*
 * Draws SCPDoor3Item stacks with GeckoLib's GeoItemRenderer, backed by an SCPDoor3ItemModel built
 * in the constructor.
 */
package org.norrara.scpfoundationprops.client.renderers.items;

import org.norrara.scpfoundationprops.client.models.items.SCPDoor3ItemModel;
import org.norrara.scpfoundationprops.items.SCPDoor3Item;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SCPDoor3ItemRenderer extends GeoItemRenderer<SCPDoor3Item> {
    public SCPDoor3ItemRenderer() {
        super(new SCPDoor3ItemModel());
    }
}
