/*
 * GeckoLib item renderer for SCPDoor1Item; GeoItemRenderer draws it from the SCPDoor1ItemModel
 * passed in by the constructor.
 */
package org.norrara.scpfoundationprops.client.renderers.items;

import org.norrara.scpfoundationprops.client.models.items.SCPDoor1ItemModel;
import org.norrara.scpfoundationprops.items.SCPDoor1Item;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SCPDoor1ItemRenderer extends GeoItemRenderer<SCPDoor1Item> {
    public SCPDoor1ItemRenderer() {
        super(new SCPDoor1ItemModel());
    }
}
